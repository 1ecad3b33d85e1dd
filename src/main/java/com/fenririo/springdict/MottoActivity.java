/*
 * Shows one topic's motto page in a WebView with JavaScript on, a JsBridge exposed as "spring" and
 * a long-press listener. The page name is built from the topic ID that TopicActivity puts in the
 * launching Intent.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 名言界面，负责实现名言显示和交互
 */
public class MottoActivity extends Activity {
	public WebView mottoWebView = null;
	protected String topicId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_motto);
		this.mottoWebView = (WebView) this.findViewById(R.id.webViewMotto);

		WebSettings webSettings = this.mottoWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		this.mottoWebView.setWebChromeClient(new WebChromeClient());
		this.mottoWebView.addJavascriptInterface(new JsBridge(this),
				"spring");

		// 添加长按事件监听器
		MottoLongClickListener mlcListener = new MottoLongClickListener(this);
		this.mottoWebView.setOnLongClickListener(mlcListener);

		// 从Intent中获取专题ID参数。
		Intent intent = this.getIntent();
		// The ID becomes the page-name prefix: an ID of "7" loads webBasePath + "7_motto.htm". The
		// same extra key is used by the subject and article tabs.
		this.topicId = intent.getStringExtra(AppConfig.topicKey);

		// 加载名言页
		this.mottoWebView.loadUrl(AppConfig.webBasePath + this.topicId
				+ "_motto.htm");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
