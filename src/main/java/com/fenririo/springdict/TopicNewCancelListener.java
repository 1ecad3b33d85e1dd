/*
 * Cancel handler for a TopicNewActivity dialog; the click body is empty, so nothing changes.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicNewCancelListener implements DialogInterface.OnClickListener {
	final TopicNewActivity activity;
	
	TopicNewCancelListener(TopicNewActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
