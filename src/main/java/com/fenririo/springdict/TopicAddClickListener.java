/*
 * Dialog button handler for TopicAddActivity; its click body is empty, so no state changes.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicAddClickListener implements DialogInterface.OnClickListener {
	final TopicAddActivity activity;
	
    TopicAddClickListener(TopicAddActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
