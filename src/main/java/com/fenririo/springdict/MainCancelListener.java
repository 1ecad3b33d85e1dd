/*
 * Dialog button handler for MainActivity whose click changes no state.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	MainCancelListener(MainActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
