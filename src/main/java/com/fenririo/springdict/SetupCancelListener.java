/*
 * Cancel handler for a SetupActivity dialog; clicking it does nothing to the activity.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupCancelListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupCancelListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
