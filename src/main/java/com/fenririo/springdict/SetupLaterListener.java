/*
 * Later handler for a SetupActivity dialog; clicking it does nothing to the activity's state.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupLaterListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupLaterListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
