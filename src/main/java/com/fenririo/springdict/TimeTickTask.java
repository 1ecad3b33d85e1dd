/*
 * Each timer run sends message code 1 to the activity's refreshHandler, which refreshes the date
 * on its own thread.
 */
package com.fenririo.springdict;

import android.os.Message;

import java.util.TimerTask;

class TimeTickTask extends TimerTask {
	final XxActivity activity;
	TimeTickTask(XxActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		Message startMsg = new Message();
		startMsg.what = 1;
		activity.refreshHandler.sendMessage(startMsg);
	}
}
