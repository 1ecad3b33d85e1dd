/*
 * Dialog button handler for XxActivity whose click leaves the activity's state unchanged.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class XxClickListener implements DialogInterface.OnClickListener{
	final XxActivity activity;
	
	XxClickListener(XxActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
