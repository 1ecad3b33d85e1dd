/*
 * Robolectric tests of the screens that show bundled web pages: the guide screens opened from the
 * main menu, each topic's three tab pages and the life tab, along with the JsBridge object that
 * pages reach under the name "spring". loadedPage both returns a WebView's last URL and opens the
 * matching asset, so a URL pointing at no asset fails the test. Network state is switched through
 * the shadow ConnectivityManager, which decides between the online and the local life page and
 * whether the page gets the bridge.
 */
package com.fenririo.springdict;

import static com.fenririo.springdict.Screens.firstStart;
import static com.fenririo.springdict.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The guide pages, the topics' pages and the life tab with its page bridge. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** The page a WebView loaded, checked to be one of the app's assets. */
    private static String loadedPage(Activity screen, int webView) throws IOException {
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        // Strips the asset URL prefix and opens the rest; a missing asset throws IOException and
        // fails the test.
        screen.getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
    }

    @Test
    public void guideButtonsOpenTheirBundledPages() throws IOException {
        MainActivity main = firstStart();
        int[] buttons = {R.id.btnQy, R.id.btnBz, R.id.btnBq};
        Class<?>[] screens = {QyActivity.class, BzActivity.class, BqActivity.class};
        int[] webViews = {R.id.webViewQy, R.id.webViewBz, R.id.webViewBq};
        String[] pages = {"qy", "bz", "bq"};
        // buttons, screens, webViews and pages are parallel arrays, one index per guide screen.
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            Activity screen = launch(screens[i].asSubclass(Activity.class),
                    shadowOf(main).getNextStartedActivity());
            assertEquals("file:///android_asset/web/" + pages[i] + ".htm", loadedPage(screen, webViews[i]));
        }
    }

    @Test
    public void eachTopicButtonOpensItsThreePages() throws IOException {
        ZwActivity zw = Robolectric.buildActivity(ZwActivity.class).setup().get();
        String[] tabs = {"解释", "文章", "名言"};
        Class<?>[] pages = {SubjectActivity.class, ArticleActivity.class, MottoActivity.class};
        int[] webViews = {R.id.webViewSubject, R.id.webViewArticle, R.id.webViewMotto};
        String[] suffixes = {"_subject.htm", "_article.htm", "_motto.htm"};
        // Each entry is a code and a name joined by '_', split at the first one; the button id is
        // "btn" plus the code with its first letter capitalised, so code "rs" gives btnRs.
        for (String entry : AppConfig.topicEntries) {
            String code = entry.substring(0, entry.indexOf('_'));
            String name = entry.substring(entry.indexOf('_') + 1);
            String id = "btn" + Character.toUpperCase(code.charAt(0)) + code.substring(1);
            TextView button = zw.findViewById(zw.getResources().getIdentifier(id, "id", zw.getPackageName()));
            assertEquals(name, button.getText().toString());
            button.performClick();
            Intent topic = shadowOf(zw).getNextStartedActivity();
            // The button hands its code to the topic screen under AppConfig.topicKey.
            assertEquals(code, topic.getStringExtra(AppConfig.topicKey));

            TabHost host = launch(TopicActivity.class, topic).getTabHost();
            // Tags tab1 to tab3 hold SubjectActivity, ArticleActivity and MottoActivity in that
            // order.
            for (int t = 0; t < 3; t++) {
                TabHost.TabSpec spec = shadowOf(host).getSpecByTag("tab" + (t + 1));
                TextView title = shadowOf(spec).getIndicatorAsView().findViewById(android.R.id.title);
                assertEquals(tabs[t], title.getText().toString());
                Intent content = shadowOf(spec).getContentAsIntent();
                assertEquals(pages[t].getName(), content.getComponent().getClassName());
                Activity page = launch(pages[t].asSubclass(Activity.class), content);
                // Each page loads webBasePath plus code plus its suffix, so "rs" on the article
                // tab gives webBasePath + "rs_article.htm".
                assertEquals(AppConfig.webBasePath + code + suffixes[t], loadedPage(page, webViews[t]));
            }
        }
    }

    /**
     * A null active network makes the app see the phone as offline.
     */
    private static void setNetwork(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    @Test
    public void lifeTabLoadsTheOnlinePageOrTheLocalOne() throws Exception {
        LifeActivity life = Robolectric.buildActivity(LifeActivity.class).setup().get();
        WebView page = life.findViewById(R.id.webViewLife);
        assertEquals(AppConfig.lifeUrl, shadowOf(page).getLastLoadedUrl());
        // The online page is not the app's own: it gets no bridge.
        assertNull(shadowOf(page).getJavascriptInterface("spring"));

        // Kept so the test can switch back online later.
        NetworkInfo online = ((ConnectivityManager) life.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        setNetwork(null);
        LifeActivity offline = Robolectric.buildActivity(LifeActivity.class).setup().get();
        assertEquals(AppConfig.lifeLocalUrl, loadedPage(offline, R.id.webViewLife));
        WebView local = offline.findViewById(R.id.webViewLife);
        JsBridge bridge = (JsBridge) shadowOf(local).getJavascriptInterface("spring");

        // The page's refresh link, back online: the script calls the bridge on a thread of its own.
        setNetwork(online);
        // The bridge is called off the main thread, as the page's script would call it; join waits
        // for the call to return.
        Thread script = new Thread(bridge::refreshLifePage);
        script.start();
        script.join();
        assertEquals(AppConfig.lifeLocalUrl, shadowOf(local).getLastLoadedUrl()); // waits for the UI thread
        // Idling the main looper runs the reload the bridge posted, which loads the online page
        // and drops the bridge.
        Screens.idle();
        assertEquals(AppConfig.lifeUrl, shadowOf(local).getLastLoadedUrl());
        assertNull(shadowOf(local).getJavascriptInterface("spring"));

        // A topic's page has no life page to refresh.
        Intent topic = new Intent().putExtra(AppConfig.topicKey, "rs");
        WebView article = launch(ArticleActivity.class, topic).findViewById(R.id.webViewArticle);
        ((JsBridge) shadowOf(article).getJavascriptInterface("spring")).refreshLifePage();
        // The article page is unchanged by the refresh call.
        assertEquals(AppConfig.webBasePath + "rs_article.htm", shadowOf(article).getLastLoadedUrl());
    }

    @Test
    public void bridgeOpensShopsLinksAndShare() {
        setNetwork(null); // the local page has the bridge
        LifeActivity life = Robolectric.buildActivity(LifeActivity.class).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) life.findViewById(R.id.webViewLife))
                .getJavascriptInterface("spring");
        // A product address; prefixed with the shop scheme it goes through openShop.
        String product = "https://shop.example.com/item?id=1";

        // Without the Taobao app the product opens in the browser.
        bridge.openShop("taobao://" + product);
        // With the shop app absent the prefix is stripped and the browser gets an implicit VIEW
        // Intent, with no component set.
        Intent browser = shadowOf(life).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(product), browser.getData());
        assertNull(browser.getComponent());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        // Once the shop app's package is installed, the same call targets that app's detail screen
        // directly.
        shadowOf(life.getPackageManager()).installPackage(taobao);
        bridge.openShop("taobao://" + product);
        Intent detail = shadowOf(life).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, detail.getAction());
        assertEquals(Uri.parse(product), detail.getData());
        assertEquals("com.taobao.tao.detail.activity.DetailActivity", detail.getComponent().getClassName());

        // A plain web address is opened as it is, and a blank one starts nothing.
        bridge.openShop("https://www.example.com/shop");
        assertEquals(Uri.parse("https://www.example.com/shop"), shadowOf(life).getNextStartedActivity().getData());
        bridge.openShop(" ");
        assertNull(shadowOf(life).getNextStartedActivity());

        bridge.openUrl("https://www.example.com/");
        Intent link = shadowOf(life).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://www.example.com/"), link.getData());

        // shareApp opens a chooser, as the main screen's share button does.
        bridge.shareApp();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(life).getNextStartedActivity().getAction());
    }
}
