/*
 * Dialog button handler that finishes the owning MyTabActivity, closing that screen without ending
 * the process.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class MyTabExitListener implements DialogInterface.OnClickListener {
	final MyTabActivity activity;
	
	MyTabExitListener(MyTabActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
