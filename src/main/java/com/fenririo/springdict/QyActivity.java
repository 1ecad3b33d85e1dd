/*
 * Shows the bundled page qy.htm in a WebView with JavaScript on and a long-press listener. Unlike
 * the topic screens, it exposes a QyBridge rather than a JsBridge under the same "spring" name.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 全解界面，负责实现全解显示和交互
 */
public class QyActivity extends Activity {
	public WebView qyWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_qy);
		this.qyWebView = (WebView) this.findViewById(R.id.webViewQy);

		WebSettings webSettings = this.qyWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		this.qyWebView.setWebChromeClient(new WebChromeClient());
		// The activity is passed as both constructor arguments. Pages still call the bridge as
		// "spring", as on the other screens.
		this.qyWebView.addJavascriptInterface(new QyBridge(this, this),
				"spring");
		// 添加长按事件监听器
		QyLongClickListener qylcListener = new QyLongClickListener(this);
		this.qyWebView.setOnLongClickListener(qylcListener);

		// 加载全解页
		this.qyWebView.loadUrl("file:///android_asset/web/qy.htm");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
