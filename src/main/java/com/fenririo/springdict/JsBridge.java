/*
 * Exposes methods that page script in a WebView can call to open shop or web links, reload the
 * life page and share the app. Shop links go either to an installed shopping app or through
 * DictManager.openUrl. refreshLifePage moves to the UI thread and picks the remote or bundled life
 * page by network state. The held context must be able to start activities.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsBridge {
    protected Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    public static void main(String[] args) {

    }

    @JavascriptInterface
    public void openShop(String shopUrl) {
        if (shopUrl == null || shopUrl.trim().length() <= 0) {
            return;
        }

        if (shopUrl.startsWith("taobao://")) {
            String productUrl = shopUrl.substring(9);
            try {
                // throws if the Taobao app is not installed
                context.getPackageManager().getApplicationInfo("com.taobao.taobao", PackageManager.GET_UNINSTALLED_PACKAGES);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(productUrl);
                intent.setData(uri);
                intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                context.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                DictManager.getInstance().openUrl(context, productUrl);
            }
        } else {
            DictManager.getInstance().openUrl(context, shopUrl);
        }
    }

    @JavascriptInterface
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void refreshLifePage() {
        // Page script calls this on the bridge's thread; the WebView is used on the UI thread.
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webViewLife = (WebView) ((Activity) context).findViewById(R.id.webViewLife);
                // Only the life screen has this page.
                if (webViewLife == null) {
                    return;
                }
                if (DictManager.getInstance().isNetworkAvailable(context)) {
                    // The remote page is not the app's own: it gets no bridge.
                    webViewLife.removeJavascriptInterface("spring");
                    webViewLife.loadUrl(AppConfig.lifeUrl);
                } else {
                    webViewLife.loadUrl(AppConfig.lifeLocalUrl);
                }
            }
        });
    }

    @JavascriptInterface
    public void shareApp() {
        DictManager.getInstance().shareApp(context);
    }
}
