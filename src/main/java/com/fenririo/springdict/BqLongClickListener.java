/*
 * Long-click handler for BqActivity views that returns true, consuming every long press so no
 * default action runs.
 */
package com.fenririo.springdict;

import android.view.View;

class BqLongClickListener implements View.OnLongClickListener {
	final BqActivity activity;

	BqLongClickListener(BqActivity owner) {
		activity = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
