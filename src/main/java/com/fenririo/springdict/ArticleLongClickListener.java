/*
 * Handles long presses on an ArticleActivity view by returning true, which marks each press as
 * consumed so no default long-press action follows.
 */
package com.fenririo.springdict;

import android.view.View;

class ArticleLongClickListener implements View.OnLongClickListener {
	final ArticleActivity activity;
	
	ArticleLongClickListener(ArticleActivity owner) {
        activity = owner;
     }

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
