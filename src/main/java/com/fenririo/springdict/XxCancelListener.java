/*
 * Cancel handler for an XxActivity dialog; its click body is empty and changes no state.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class XxCancelListener implements DialogInterface.OnClickListener{
	final XxActivity activity;
	
	XxCancelListener(XxActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
