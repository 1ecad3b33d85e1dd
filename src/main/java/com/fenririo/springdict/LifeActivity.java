/*
 * Fills the third tab of MyTabActivity with a WebView and picks a remote or a bundled page by the
 * network state at creation time. The JsBridge is registered first and kept only when the bundled
 * page is loaded.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 乐生活界面，负责实现乐生活显示，链接跳转和数据交互
 */
public class LifeActivity extends Activity {
	public WebView lifeWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_life);
		this.lifeWebView = (WebView) this.findViewById(R.id.webViewLife);

		WebSettings webSettings = this.lifeWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		this.lifeWebView.setWebChromeClient(new WebChromeClient());
		this.lifeWebView.addJavascriptInterface(new JsBridge(this),
				"spring");

		// 添加长按事件监听器
		LifeLongClickListener allcListener = new LifeLongClickListener(this);
		this.lifeWebView.setOnLongClickListener(allcListener);

		// 加载乐生活页面
		if (DictManager.getInstance().isNetworkAvailable(this)) {
			// 远程页面不是本程序的，不能调用本地接口
			this.lifeWebView.removeJavascriptInterface("spring");
			// Network availability is checked once in onCreate. Losing the connection later does
			// not switch to the bundled page.
			this.lifeWebView.loadUrl(AppConfig.lifeUrl);
		} else {
			// When offline, the bundled page loads with the "spring" bridge still attached, so its
			// scripts can reach JsBridge.
			this.lifeWebView.loadUrl(AppConfig.lifeLocalUrl);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
