/*
 * Shows one topic's subject page in a WebView with JavaScript on and a JsBridge exposed as
 * "spring". The page name is built from the topic ID that TopicActivity passes in the Intent, and
 * long presses go to a SubjectLongClickBlocker rather than a menu-style listener.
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
 * 分论界面，负责展示分论页面，链接跳转和数据交互
 */
public class SubjectActivity extends Activity {
	public WebView subjectWebView = null;
	protected String topicId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_subject);
		this.subjectWebView = (WebView) this.findViewById(R.id.webViewSubject);

		WebSettings webSettings = this.subjectWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		this.subjectWebView.setWebChromeClient(new WebChromeClient());
		this.subjectWebView.addJavascriptInterface(
				new JsBridge(this), "spring");
		// The blocker holds this activity, like the long-press listeners of the other screens.
		this.subjectWebView.setOnLongClickListener(new SubjectLongClickBlocker(
				this));

		// 从Intent中获取专题ID参数。
		Intent intent = this.getIntent();
		// The ID becomes the page-name prefix: an ID of "3" loads webBasePath + "3_subject.htm".
		this.topicId = intent.getStringExtra(AppConfig.topicKey);

		// 加载分论页
		this.subjectWebView.loadUrl(AppConfig.webBasePath + this.topicId
				+ "_subject.htm");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
