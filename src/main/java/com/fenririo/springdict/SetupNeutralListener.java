package com.fenririo.springdict;

import android.content.DialogInterface;

/**
 * Neutral button handler for SetupActivity. The click changes no state.
 */
class SetupNeutralListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupNeutralListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
