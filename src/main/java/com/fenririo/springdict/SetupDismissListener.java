/*
 * Dismiss handler for a SetupActivity dialog; its click body is empty and changes no state.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupDismissListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupDismissListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
