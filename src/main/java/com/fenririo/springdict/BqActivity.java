/*
 * Shows the fixed bundled page bq.htm in a WebView with JavaScript on and a long-press listener.
 * It registers no JavaScript bridge, so page scripts here have no "spring" object to call.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 标签界面，负责实现标签显示和交互
 */
public class BqActivity extends Activity {
	public WebView bqWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bq);
		this.bqWebView = (WebView) this.findViewById(R.id.webViewBq);

		WebSettings webSettings = this.bqWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		this.bqWebView.setWebChromeClient(new WebChromeClient());

		// 添加长按事件监听器
		BqLongClickListener bqlcListener = new BqLongClickListener(this);
		this.bqWebView.setOnLongClickListener(bqlcListener);

		// 加载页面
		this.bqWebView.loadUrl("file:///android_asset/web/bq.htm");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
