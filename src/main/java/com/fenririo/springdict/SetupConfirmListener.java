/*
 * Confirm button of a SetupActivity dialog; each click runs the activity's clearHistory with no
 * further check here.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupConfirmListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupConfirmListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearHistory();
	}
}
