/*
 * Cancel handler for a TopicXxActivity dialog; the click does nothing to the activity.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicXxCancelListener implements DialogInterface.OnClickListener {
	final TopicXxActivity activity;
	
    TopicXxCancelListener(TopicXxActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
