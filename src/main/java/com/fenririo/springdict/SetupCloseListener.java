/*
 * Close handler for a SetupActivity dialog, with an empty click body that changes no state.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupCloseListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupCloseListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
