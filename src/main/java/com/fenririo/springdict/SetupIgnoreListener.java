/*
 * Ignore handler for a SetupActivity dialog; the click leaves the activity untouched.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupIgnoreListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupIgnoreListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
