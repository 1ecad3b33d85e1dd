/*
 * Hosts the app's three top-level tabs, each an embedded activity: MainActivity, ZwActivity and
 * LifeActivity. onCreate publishes its TabHost in a static field so MainActivity can switch tabs,
 * and it builds each tab's icon-and-title indicator with createTabIndicator. dispatchKeyEvent
 * turns a Back press into an exit confirmation dialog.
 */
package com.fenririo.springdict;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

/**
 * 程序的主要框架 负责各个子界面的布局 所有子界面统一在这个Activity中实现切换
 */
public class MyTabActivity extends TabActivity {
	// 标签
	public static TabHost tabHost = null;

	/**
	 * 为Tab栏创建图标+文字的标题视图
	 */
	public View createTabIndicator(LayoutInflater li, TabHost tabHost,
			String title, int iconResId) {
		// The tab widget is the parent with attach=false, so the layout's parameters apply but the
		// view is not added yet; TabHost adds it with the spec. The layout must contain
		// android.R.id.title and android.R.id.icon, or findViewById returns null.
		View view = li.inflate(R.layout.mytab_indicator, tabHost.getTabWidget(),
				false);
		TextView textView = (TextView) view.findViewById(android.R.id.title);
		textView.setText(title);
		ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
		imageView.setImageResource(iconResId);
		return view;
	}
	
	/**
	 * 重写后退按钮事件处理
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {  
        // Only the key-down half of Back opens the dialog, so one press shows one dialog.
        // Returning false without calling super keeps the default Back handling from acting on
        // that event.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK   
                && event.getAction() == KeyEvent.ACTION_DOWN){  
        	AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
		dlgGuan.setTitle("是否关闭本手册？")
				.setPositiveButton("确定", new MyTabExitListener(this))  
				.setNegativeButton("取消", new MyTabCancelListener(this))  
				.show();
			return false;
        } else {
        	return super.dispatchKeyEvent(event);
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tab);

		// Stored in the static field that MainActivity.switchToTextTab reads.
		tabHost = this.getTabHost();
		// 添加首页Tab
		TabSpec spec1 = tabHost
				.newTabSpec("tab1")
				.setIndicator(
						this.createTabIndicator(LayoutInflater.from(this),
								tabHost, "导航", R.drawable.menutab))
				.setContent(new Intent(this, MainActivity.class));
		tabHost.addTab(spec1);

		// 添加阅读Tab
		TabSpec spec2 = tabHost
				.newTabSpec("tab2")
				.setIndicator(
						this.createTabIndicator(LayoutInflater.from(this),
								tabHost, "正文", R.drawable.book))
				.setContent(new Intent(this, ZwActivity.class));
		// Tabs are indexed in the order they are added. This reading tab is index 1, the index
		// MainActivity switches to; navigation is 0 and life is 2.
		tabHost.addTab(spec2);

		// 添加乐生活Tab
		TabSpec spec3 = tabHost
				.newTabSpec("tab3")
				.setIndicator(
						this.createTabIndicator(LayoutInflater.from(this),
								tabHost, "乐生活", R.drawable.happy))
				.setContent(new Intent(this, LifeActivity.class));
		tabHost.addTab(spec3);
	}
}
