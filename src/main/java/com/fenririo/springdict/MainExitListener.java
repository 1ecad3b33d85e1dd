/*
 * Dialog button handler that ends the whole process with System.exit(0), closing every activity at
 * once.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

/**
 * 主界面监听
 */
class MainExitListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	MainExitListener(MainActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
