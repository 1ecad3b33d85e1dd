/*
 * Shows one topic's article page in a WebView. onCreate turns on JavaScript, exposes a JsBridge to
 * page scripts under the name "spring" and adds a long-press listener. It then loads a local page
 * whose name is built from the topic ID passed in the launching Intent.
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
 * 文章界面，负责实现文章显示，链接跳转和数据交互
 */
public class ArticleActivity extends Activity {
	public WebView articleWebView = null;
	protected String topicId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_article);
		this.articleWebView = (WebView) this
				.findViewById(R.id.webViewArticle);

		WebSettings webSettings = this.articleWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		this.articleWebView.setWebChromeClient(new WebChromeClient());
		this.articleWebView.addJavascriptInterface(new JsBridge(this),
				"spring");
		// 添加长按事件监听器
		ArticleLongClickListener altListener = new ArticleLongClickListener(
				this);
		this.articleWebView.setOnLongClickListener(altListener);

		// 从Intent中获取专题ID参数。
		Intent intent = this.getIntent();
		// TopicActivity puts this extra in when it builds the article tab. The ID becomes the
		// page-name prefix: an ID of "12" loads webBasePath + "12_article.htm".
		this.topicId = intent.getStringExtra(AppConfig.topicKey);

		// 加载文章页
		this.articleWebView.loadUrl(AppConfig.webBasePath + this.topicId
				+ "_article.htm");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
