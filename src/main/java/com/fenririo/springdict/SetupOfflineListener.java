package com.fenririo.springdict;

import android.content.DialogInterface;

/**
 * OK handler of the dialog that says the phone is offline, so no version check runs. The click
 * changes no state.
 */
class SetupOfflineListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupOfflineListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
