/*
 * Settings screen with two buttons routed through onClick. One asks for confirmation and then
 * deletes every row of the practice-history table, reporting the result in a dialog; the other
 * checks for an update. The update check caches the installed version name and the parsed
 * latest-version info in fields, so after a successful parse it answers from the cache. Before
 * that it needs the network and starts VersionDownloadTask. loadVersionInfo parses the version XML
 * file from external storage into latestVersion and shows the matching dialog.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import java.io.FileInputStream;

/**
 * 设置界面，负责实现设置显示和交互
 */
public class SetupActivity extends Activity implements OnClickListener {
	// 清空历史记录和刷新按钮
	private Button clearHistoryButton;
	private Button refreshButton;
	private String updateUrl = "http://www.baidu.com";
	private String versionName = "";
	/**
	 * Stays null until loadVersionInfo parses a version file. Once set, checkForUpdate stops
	 * downloading and compares against it.
	 */
	UpdateInfo latestVersion = null;

	/** 检测本程序是否有新的更新 */
	private void checkForUpdate() {
		// 获取当前版本
		if (this.versionName == null || this.versionName.trim().length() <= 0) {
			// Filled lazily: a blank name triggers the lookup. If the lookup fails the name stays
			// blank, so the next check tries again.
			try {
				PackageInfo info = this.getPackageManager().getPackageInfo(
						this.getPackageName(), 0);
				this.versionName = info.versionName;
			} catch (Exception e) {
				Log.e("springdict", e.getMessage());
			}
		}
		// 判断网络是否可用，如果不可用直接显示错误信息
		boolean error = !DictManager.getInstance().isNetworkAvailable(this);
		if (this.latestVersion != null) {
			String tmpVersion = this.latestVersion.getVersion();
			// 判断版本是否是最新
			if (tmpVersion != null
					&& tmpVersion.equalsIgnoreCase(this.versionName)) {
				AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
				dlgGuan.setTitle("当前的软件版本是" + tmpVersion + "版，已是最新版，无须升级！")
						.setPositiveButton("确定", new SetupCancelListener(this)).show();
			} else {
				// 如果网络不可用，直接返回
				if (error) {
					AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
					dlgGuan.setTitle("手机未联网，无法下载并升级本软件！")
							.setPositiveButton("确定", new SetupCloseListener(this)).show();
				} else {
					// 打开更新窗口
					AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
					dlgGuan.setTitle(
							"当前的软件最新版本是" + tmpVersion + "版，点击\"确定\"按钮将打开软件下载页面！")
							.setPositiveButton("确定", new SetupApplyListener(this))
							.setNegativeButton("取消", new SetupSkipListener(this))
							.show();
				}
			}
		} else {
			// 如果网络不可用，直接返回
			if (error) {
				AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
				dlgGuan.setTitle("手机未联网，无法检测软件版本！")
						.setPositiveButton("确定", new SetupOfflineListener(this)).show();
			} else {
				// 异步下载版本文件
				VersionDownloadTask task = new VersionDownloadTask(this);
				// No dialog is shown on this path. checkForUpdate does not call loadVersionInfo
				// itself.
				task.execute((String[]) null);
			}
		}
	}

	/**
	 * Package access lets other classes in this package call it. The URL comes from the caller.
	 */
	final void openDownloadPage(String url) {
		DictManager.getInstance().openUrl(this, url);
	}

	/** 加载版本信息 */
	final void loadVersionInfo() {
		// 解析版本配置文件并弹出对应的对话框
		UpdateXmlHandler handler;
		FileInputStream instream = null;
		try {
			handler = new UpdateXmlHandler();
			// The file path is external storage root + appDataFolder + "/" + versionFileName. It
			// is parsed as UTF-8 with UpdateXmlHandler receiving the parse events.
			final String verFile = Environment.getExternalStorageDirectory()
					+ AppConfig.appDataFolder + "/"
					+ AppConfig.versionFileName;
			instream = new FileInputStream(verFile);
			Xml.parse(instream, Xml.Encoding.UTF_8, handler);
			// 获取最新版本信息
			this.latestVersion = handler.getInfo();
		} catch (Exception e) {
			// A missing or malformed file is only logged. latestVersion then keeps its previous
			// value, which is null on a first check and leads to showVersionFetchError.
			Log.e("springdict", e.getMessage());
		} finally {
			// Closed in finally so a failed parse does not leave the file open.
			if (instream != null) {
				try {
					instream.close();
				} catch (Exception e) {
					Log.e("springdict", e.getMessage());
				}
			}
		}
		// Uses the same comparison as checkForUpdate but different listeners, and the network is
		// not checked again here.
		if (this.latestVersion != null) {
			String tmpVersion = this.latestVersion.getVersion();
			// 判断版本是否是最新
			if (tmpVersion != null
					&& tmpVersion.equalsIgnoreCase(this.versionName)) {
				AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
				dlgGuan.setTitle("当前的软件版本是" + tmpVersion + "版，已是最新版，无须升级！")
						.setPositiveButton("确定", new SetupBackListener(this)).show();
			} else {
				// 打开更新窗口
				AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
				dlgGuan.setTitle(
						"当前的软件最新版本是" + tmpVersion + "版，点击\"确定\"按钮将打开软件下载页面！")
						.setPositiveButton("确定", new SetupUpdateListener(this))
						.setNegativeButton("取消", new SetupLaterListener(this))
						.show();
			}
		} else {
			// 版本文件缺失或无法解析
			this.showVersionFetchError();
		}
	}

	/** 显示版本信息获取失败信息 */
	final void showVersionFetchError() {
		AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
		dlgGuan.setTitle("版本文件获取失败，无法更新软件！")
				.setPositiveButton("确定", new SetupIgnoreListener(this)).show();
	}

	/** 清空历史记录确认 */
	private void confirmClearHistory() {
		AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
		dlgGuan.setTitle("真的要清除历史评分记录吗？")
				.setPositiveButton("确定", new SetupConfirmListener(this))
				.setNegativeButton("取消", new SetupKeepHistoryListener(this)).show();
	}

	// 清空历史记录
	final void clearHistory() {
		// cleared turns true only if the delete ran without throwing, so a null database and a
		// failing statement both give the failure title.
		SQLiteDatabase db = DictManager.getInstance().openDatabase(true);
		boolean cleared = false;
		if (db != null) {
			try {
				// 清空历史评分记录
				db.execSQL("delete from topic_practice_his");
				cleared = true;
			} catch (Exception e) {
				Log.e("springdict", e.getMessage());
			}
		}
		// Closed outside the try so the handle is released whether or not the delete succeeded.
		if (db != null && db.isOpen()) {
			db.close();
		}
		AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
		dlgGuan.setTitle(cleared ? "数据库优化完毕！" : "数据库优化失败！")
				.setPositiveButton("确定", new SetupDismissListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons wired in onCreate arrive here; other IDs are ignored.
		switch (v.getId()) {
		case R.id.btnSjc:
			this.confirmClearHistory();
			break;
		case R.id.btnRefresh:
			this.checkForUpdate();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setup);
		this.clearHistoryButton = (Button) this.findViewById(R.id.btnSjc);
		this.clearHistoryButton.setOnClickListener(this);
		this.refreshButton = (Button) this.findViewById(R.id.btnRefresh);
		this.refreshButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
