/*
 * Dialog button handler for TopicNewActivity; clicking it leaves the activity's state as it was.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicNewClickListener implements DialogInterface.OnClickListener {
	final TopicNewActivity activity;
	
    TopicNewClickListener(TopicNewActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
