/*
 * Long-click handler for MottoActivity views; it returns true, so each long press counts as
 * consumed.
 */
package com.fenririo.springdict;

import android.view.View;

class MottoLongClickListener implements View.OnLongClickListener {
	final MottoActivity activity;
	
	MottoLongClickListener(MottoActivity owner) {
	    activity = owner;
	}
	
	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
