/*
 * Long-click handler for QyActivity views; returning true consumes each long press before any
 * default action.
 */
package com.fenririo.springdict;

import android.view.View;

class QyLongClickListener implements View.OnLongClickListener {
	final QyActivity activity;
	
	QyLongClickListener(QyActivity owner) {
        activity = owner;
     }

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
