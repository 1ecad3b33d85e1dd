/*
 * Dialog button handler for SetupActivity; the click leaves all activity state unchanged.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupBackListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupBackListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
