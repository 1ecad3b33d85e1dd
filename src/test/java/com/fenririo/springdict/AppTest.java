/*
 * Robolectric tests of the launcher's tab screen, the first start that copies the bundled
 * database, the main screen's navigation buttons and its share button. Dialogs are read and
 * answered through the Screens helpers, and database contents are checked with rows queries.
 */
package com.fenririo.springdict;

import static com.fenririo.springdict.Screens.dialogTitle;
import static com.fenririo.springdict.Screens.firstStart;
import static com.fenririo.springdict.Screens.press;
import static com.fenririo.springdict.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Launch, first start, navigation and share. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launchShowsThreeTabsAndBackAsksBeforeClosing() {
        MyTabActivity tabs = Robolectric.buildActivity(MyTabActivity.class).setup().get();
        TabHost host = tabs.getTabHost();
        String[] titles = {"导航", "正文", "乐生活"};
        for (int i = 0; i < 3; i++) {
            // Tags run from tab1 to tab3, hence i + 1 against the zero-based titles array.
            TabHost.TabSpec spec = shadowOf(host).getSpecByTag("tab" + (i + 1));
            TextView title = shadowOf(spec).getIndicatorAsView().findViewById(android.R.id.title);
            assertEquals(titles[i], title.getText().toString());
        }
        // The current tab on launch is the first one, whose content Intent targets MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());

        // Only a key-down event is sent; each one brings up the close confirmation.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        tabs.dispatchKeyEvent(back);
        assertEquals("是否关闭本手册？", dialogTitle());
        // The negative button dismisses the dialog and leaves the tab screen running, while the
        // positive one below finishes it.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(tabs.isFinishing());
        tabs.dispatchKeyEvent(back);
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void firstStartCopiesTheBundledDatabaseAndShowsASaying() {
        // No database exists before firstStart, so this test sees the copy happen.
        assertFalse(DictManager.getInstance().databaseExists());
        MainActivity main = firstStart();

        assertTrue(ShadowToast.showedToast("开始创建数据库。。。"));
        assertEquals("数据库创建完毕！", ShadowToast.getTextOfLatestToast());
        String saying = ((TextView) main.findViewById(R.id.tvPoem)).getText().toString();
        // The saying shown must be the content of exactly one poem row.
        assertEquals(1, rows("select sno from poem where content = ?", saying).size());
        // The bundled topic table holds 64 topics.
        assertEquals(64, rows("select * from topic").size());
    }

    @Test
    public void aFailedCopyShowsTheFailureToast() throws Exception {
        // A file where the data folder belongs: the copy can't write the database.
        new File(Environment.getExternalStorageDirectory() + AppConfig.appDataFolder).createNewFile();
        // With a plain file created at the data folder's path the copy fails, and the saying stays
        // empty.
        MainActivity main = firstStart();

        assertEquals("数据库创建失败，本软件的部分功能您将无法使用！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) main.findViewById(R.id.tvPoem)).getText().toString());
    }

    @Test
    public void navigationButtonsOpenTheirScreens() {
        // The tab screen is built first because the btnZw check below reads the static
        // MyTabActivity.tabHost.
        Robolectric.buildActivity(MyTabActivity.class).setup();
        MainActivity main = firstStart();
        int[] buttons = {R.id.btnQy, R.id.btnBz, R.id.btnBq, R.id.btnXx, R.id.btnZj, R.id.btnSz};
        Class<?>[] screens = {QyActivity.class, BzActivity.class, BqActivity.class,
                XxActivity.class, ZjActivity.class, SetupActivity.class};
        // buttons and screens are parallel arrays; getNextStartedActivity removes each start it
        // returns, so each click's start is the next one read.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // btnZw starts no screen but switches the tab host to its second tab, index 1.
        main.findViewById(R.id.btnZw).performClick();
        assertEquals(1, MyTabActivity.tabHost.getCurrentTab());

        // btnTc raises the same close confirmation as the back key.
        main.findViewById(R.id.btnTc).performClick();
        assertEquals("是否关闭本手册？", dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        MainActivity main = firstStart();
        main.findViewById(R.id.btnFx).performClick();

        // The share Intent arrives wrapped in a chooser, inside its EXTRA_INTENT extra.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("《春风个人修养手册》"));
    }
}
