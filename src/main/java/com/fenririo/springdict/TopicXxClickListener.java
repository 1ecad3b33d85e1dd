/*
 * Dialog button handler for TopicXxActivity whose click body is empty and changes no state.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class TopicXxClickListener implements DialogInterface.OnClickListener {
	final TopicXxActivity activity;
	
    TopicXxClickListener(TopicXxActivity owner) {
        activity = owner;
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
