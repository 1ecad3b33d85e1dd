/*
 * Shows the fixed bundled page bz.htm in a WebView with JavaScript on and a long-press listener.
 * No JavaScript bridge is registered, so scripts on this page cannot call into the app.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 编制界面，负责实现编制显示和交互
 */
public class BzActivity extends Activity {
	public WebView bzWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bz);
		this.bzWebView = (WebView) this.findViewById(R.id.webViewBz);

		WebSettings webSettings = this.bzWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		this.bzWebView.setWebChromeClient(new WebChromeClient());

		// 添加长按事件监听器
		BzLongClickListener bzlcListener = new BzLongClickListener(this);
		this.bzWebView.setOnLongClickListener(bzlcListener);

		// 加载页面
		this.bzWebView.loadUrl("file:///android_asset/web/bz.htm");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
