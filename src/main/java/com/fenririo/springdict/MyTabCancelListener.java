/*
 * Dialog button handler for MyTabActivity; clicking it changes nothing in the activity.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class MyTabCancelListener implements DialogInterface.OnClickListener {
	final MyTabActivity activity;
	
	MyTabCancelListener(MyTabActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
