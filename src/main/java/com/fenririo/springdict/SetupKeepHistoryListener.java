package com.fenririo.springdict;

import android.content.DialogInterface;

/**
 * Cancel handler of the clear-history dialog: the history is kept. The click changes no state.
 */
class SetupKeepHistoryListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupKeepHistoryListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
