/*
 * Dismiss handler for a TopicNewActivity dialog; its empty click body changes no state at all.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicNewDismissListener implements DialogInterface.OnClickListener {
	final TopicNewActivity activity;
	
    TopicNewDismissListener(TopicNewActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
