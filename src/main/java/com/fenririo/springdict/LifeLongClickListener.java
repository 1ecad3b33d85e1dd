/*
 * Long-click handler for LifeActivity views; it returns true, so every long press is treated as
 * consumed.
 */
package com.fenririo.springdict;

import android.view.View;

class LifeLongClickListener implements View.OnLongClickListener {
	final LifeActivity activity;

	LifeLongClickListener(LifeActivity owner) {
		activity = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
