/*
 * Skip handler for a SetupActivity dialog; its empty click body changes nothing.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupSkipListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupSkipListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
