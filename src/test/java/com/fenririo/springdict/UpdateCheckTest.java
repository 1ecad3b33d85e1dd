/*
 * Each test runs a local HTTP server over a temporary folder, points the static
 * AppConfig.versionUrl at it, and launches SetupActivity with AsyncTasks run inline; the @After
 * method puts the URL back and stops the server. serveVersion writes the XML the server returns,
 * check clicks the refresh button and drains the main looper, and each test then compares the
 * newest dialog's title.
 */
package com.fenririo.springdict;

import static com.fenririo.springdict.Screens.dialogTitle;
import static com.fenririo.springdict.Screens.idle;
import static com.fenririo.springdict.Screens.launch;
import static com.fenririo.springdict.Screens.pressOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import com.fenririo.springdict.stubs.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The update check against the stand-in update server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private UpdateServer server;
    private String versionUrl;
    private SetupActivity setup;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        // Port 0 lets the server pick a free port, so the URL is only known after construction and
        // comes from server.url.
        server = new UpdateServer(folder.getRoot().toPath(), 0);
        // The old value is kept because versionUrl is static and outlives the test; @After
        // restores it so later tests don't call a stopped server.
        versionUrl = AppConfig.versionUrl;
        AppConfig.versionUrl = server.url("version/version_android.xml");
        // Set before launch, so any task the activity starts also runs on the calling thread and
        // has finished before idle() delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        setup = launch(SetupActivity.class, null);
    }

    @After
    public void stopTheServer() {
        AppConfig.versionUrl = versionUrl;
        server.stop();
    }

    private void serveVersion(String version) throws Exception {
        Path file = folder.getRoot().toPath().resolve("version/version_android.xml");
        Files.createDirectories(file.getParent());
        Files.write(file, ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + version
                + "</version><url>https://www.example.com/springdict.apk?v=2&amp;from=app</url></update>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private void check() {
        setup.findViewById(R.id.btnRefresh).performClick();
        idle(); // the task's result comes through the main thread
    }

    private void goOffline() {
        // A null active network is what the app reads as offline.
        shadowOf((ConnectivityManager) setup.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void offlineTheVersionCantBeChecked() {
        goOffline();
        check();
        assertEquals("手机未联网，无法检测软件版本！", dialogTitle());
    }

    @Test
    public void theSameVersionIsUpToDate() throws Exception {
        serveVersion("1.0");
        check();
        // A successful fetch leaves the version file under the app's data folder on external
        // storage.
        assertTrue(new File(Environment.getExternalStorageDirectory() + AppConfig.appDataFolder,
                AppConfig.versionFileName).exists());
        assertEquals("当前的软件版本是1.0版，已是最新版，无须升级！", dialogTitle());
    }

    @Test
    public void anotherVersionOffersTheDownloadAndIsKept() throws Exception {
        serveVersion("2.0");
        check();
        String offer = "当前的软件最新版本是2.0版，点击\"确定\"按钮将打开软件下载页面！";
        assertEquals(offer, dialogTitle());
        pressOk();
        Intent download = shadowOf(setup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("https://www.example.com/springdict.apk?v=2&from=app"), download.getData());

        // Once loaded, the version answers without the server.
        server.stop();
        check();
        assertEquals(offer, dialogTitle());
        goOffline();
        check();
        assertEquals("手机未联网，无法下载并升级本软件！", dialogTitle());
    }

    @Test
    public void aMissingVersionFileIsAFailedFetch() {
        // Nothing was served, so the server answers 404 for the version file.
        check();
        assertEquals("版本文件获取失败，无法更新软件！", dialogTitle());
    }
}
