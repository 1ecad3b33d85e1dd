package com.fenririo.springdict;

import android.content.DialogInterface;

/**
 * Help handler for SetupActivity dialogs. The click changes no state.
 */
class SetupHelpListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupHelpListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
