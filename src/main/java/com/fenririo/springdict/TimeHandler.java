/*
 * Handles message code 1 on the thread this handler was created on. It reads the current calendar
 * and stores the yyyy-MM-dd date and the weekday name on the owning XxActivity. It then writes
 * both into the activity's date and week views and redraws their layout. TimeTickTask sends that
 * code from its timer thread, so the views are touched here instead.
 */
package com.fenririo.springdict;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * 定时刷新时间设定
 *	一个Handler允许你发送和处理Message和关联到一个线程的MessageQueue。
 * 每个Handler实例关联一个单线程和消息队列。当你创建一个新的Handler，
 * 它绑定到一个线程/消息队列——它将消息来传递给它们(在消息队列)或他们执行的消息(在消息队列)。
 * Handler有两个主要用途：
 * (1)安排消息和可运行的执行将在某一个时刻 ；
 * (2) 排队动作执行在其他线程（异步）。
 * 消息发送的方法包括post(Runnable)，postAtTime(Runnable,long)，postDelayed(Runnable,long)，
 * sendEmptyMessage(int)，sendMessage(Message)，sendMessageAtTime(Message,long)，
 * 和sendMessageDelayed(Message,long)。
 */
class TimeHandler extends Handler {
	final XxActivity activity;
	TimeHandler(XxActivity owner) {
			activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:{
			activity.calendar = Calendar.getInstance();
			activity.today = (String)DateFormat.format("yyyy-MM-dd",activity.calendar);
			activity.weekdayName = activity.toWeekdayName(activity.calendar.get(Calendar.DAY_OF_WEEK));
			
			activity.dateView.setText(activity.today);
			activity.weekView.setText(activity.weekdayName);
			activity.dateLayout.invalidate();
			}
			break;
		}
		super.handleMessage(msg);
	}
	
}
