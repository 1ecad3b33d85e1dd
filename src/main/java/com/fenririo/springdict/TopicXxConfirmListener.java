/*
 * Confirm button of a TopicXxActivity dialog; each click calls the activity's deleteTopic with no
 * further check here.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicXxConfirmListener implements DialogInterface.OnClickListener {
	final TopicXxActivity activity;
	
    TopicXxConfirmListener(TopicXxActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	activity.deleteTopic();
    }
}
