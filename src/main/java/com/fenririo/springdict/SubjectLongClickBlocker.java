/*
 * Consumes every long click by returning true, so the view runs no default long-press action.
 */
package com.fenririo.springdict;

import android.view.View;

class SubjectLongClickBlocker implements View.OnLongClickListener {
    final SubjectActivity activity;

    SubjectLongClickBlocker(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
