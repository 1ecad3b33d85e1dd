/*
 * Long-click handler for BzActivity views; returning true consumes each long press, so the view
 * takes no default action.
 */
package com.fenririo.springdict;

import android.view.View;

class BzLongClickListener implements View.OnLongClickListener {
	final BzActivity activity;

	BzLongClickListener(BzActivity owner) {
		activity = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
