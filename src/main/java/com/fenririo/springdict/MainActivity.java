/*
 * Navigation screen shown as the first tab of MyTabActivity. Nine buttons share this activity as
 * their click listener, and onClick routes each one by view ID to start another activity, switch
 * tabs, share the app or ask to exit. On creation it either starts a database copy task, whose
 * outcome comes back through onDatabaseCreated or onDatabaseCreateFailed, or, if the database
 * already exists, fills the text view with a random row from the poem table.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * springdict主要的界面，包含了一些导航按钮和推荐的名句
 */
public class MainActivity extends Activity implements OnClickListener,
		OnTouchListener {
	// 导航按钮
	private Button qyButton, bzButton, zwButton, xxButton, bqButton, szButton,
			zjButton, fxButton, tcButton;
	// 名句
	private TextView poemText;

	// 开始创建数据库
	private void startDatabaseCreation() {
		Toast.makeText(this, "开始创建数据库。。。", Toast.LENGTH_SHORT).show();
		DbCopyTask task = new DbCopyTask(this);
		// No arguments are passed to the task. The poem is not shown here; onDatabaseCreated shows
		// it once creation succeeds.
		task.execute((String[]) null);
	}

	// 随机产生一句名句
	private void showRandomPoem() {
		// A null database skips the query and leaves the text empty. The finally block closes
		// whatever was opened, even after an exception.
		SQLiteDatabase db = DictManager.getInstance().openDatabase(false);
		String poem = "";
		try {
			if (db != null) {
				// sno is picked uniformly from 1 to poemCount. If poemCount were 50, Math.random()
				// = 0.37 gives (int)18.5 + 1 = 19.
				String sql = "select * from poem where sno = "
						+ ((int) (Math.random() * AppConfig.poemCount) + 1);
				Cursor c = db.rawQuery(sql, null);
				// If no row has that sno, moveToFirst returns false and the empty string is shown.
				if (c.moveToFirst()) {
					poem = c.getString(c.getColumnIndex("content"));
				}
				c.close();
			}
		} catch (Exception ex) {
			// Any failure leaves poem as the empty string, which still overwrites the text view
			// below.
			Log.e("springdict", ex.getMessage());
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		this.poemText.setText(poem);
	}

	/**
	 * 数据库创建成功会调用此方法
	 */
	final void onDatabaseCreated() {
		// Package access lets other classes in this package report the result. It then runs
		// showRandomPoem, which onCreate skipped while the database was missing.
		Toast.makeText(this, "数据库创建完毕！", Toast.LENGTH_SHORT).show();
		this.showRandomPoem();
	}

	// 数据库创建失败后调用此方法
	final void onDatabaseCreateFailed() {
		// Only a message is shown: the poem text stays empty and the buttons stay wired.
		Toast.makeText(this, "数据库创建失败，本软件的部分功能您将无法使用！", Toast.LENGTH_SHORT)
				.show();
	}

	// 开始启动全解活动
	private void startQyActivity() {
		Intent intent = new Intent(this, QyActivity.class);
		this.startActivity(intent);
	}

	// 开始启动编制活动
	private void startBzActivity() {
		Intent intent = new Intent(this, BzActivity.class);
		this.startActivity(intent);
	}

	// 正文按钮
	private void switchToTextTab() {
		// tabHost is the static field set in MyTabActivity.onCreate and is null if that frame was
		// never created. Index 1 is the second tab added there, ZwActivity.
		if (MyTabActivity.tabHost != null) {
			MyTabActivity.tabHost.setCurrentTab(1);
		}
	}

	// 学习按钮
	private void startXxActivity() {
		Intent intent = new Intent(this, XxActivity.class);
		this.startActivity(intent);
	}

	// 启动诊检活动
	private void startZjActivity() {
		Intent intent = new Intent(this, ZjActivity.class);
		this.startActivity(intent);
	}

	// 标签按钮
	private void startBqActivity() {
		Intent intent = new Intent(this, BqActivity.class);
		this.startActivity(intent);
	}

	// 设置按钮
	private void startSetupActivity() {
		Intent intent = new Intent(this, SetupActivity.class);
		this.startActivity(intent);
	}

	// 分享按钮
	private void openFxFeature() {
		DictManager.getInstance().shareApp(this);
	}

	// 退出按钮
	private void confirmExit() {
		AlertDialog.Builder dlgGuan = new AlertDialog.Builder(this);
		dlgGuan.setTitle("是否关闭本手册？")
				.setPositiveButton("确定", new MainExitListener(this))
				.setNegativeButton("取消", new MainCancelListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		// Every button registered in onCreate arrives here. IDs not listed fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.btnQy:
			this.startQyActivity();
			break;
		case R.id.btnBz:
			this.startBzActivity();
			break;
		case R.id.btnZw:
			this.switchToTextTab();
			break;
		case R.id.btnXx:
			this.startXxActivity();
			break;
		case R.id.btnZj:
			this.startZjActivity();
			break;
		case R.id.btnFx:
			this.openFxFeature();
			break;
		case R.id.btnBq:
			this.startBqActivity();
			break;
		case R.id.btnSz:
			this.startSetupActivity();
			break;
		case R.id.btnTc:
			this.confirmExit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		this.qyButton = (Button) this.findViewById(R.id.btnQy);
		this.bzButton = (Button) this.findViewById(R.id.btnBz);
		this.zwButton = (Button) this.findViewById(R.id.btnZw);
		this.xxButton = (Button) this.findViewById(R.id.btnXx);
		this.bqButton = (Button) this.findViewById(R.id.btnBq);
		this.szButton = (Button) this.findViewById(R.id.btnSz);
		this.zjButton = (Button) this.findViewById(R.id.btnZj);
		this.fxButton = (Button) this.findViewById(R.id.btnFx);
		this.tcButton = (Button) this.findViewById(R.id.btnTc);
		this.poemText = (TextView) this.findViewById(R.id.tvPoem);

		// All nine buttons share this onClick, so a new button needs both a registration here and
		// a case in onClick.
		this.qyButton.setOnClickListener(this);
		this.bzButton.setOnClickListener(this);
		this.zwButton.setOnClickListener(this);
		this.xxButton.setOnClickListener(this);
		this.zjButton.setOnClickListener(this);
		this.fxButton.setOnClickListener(this);
		this.bqButton.setOnClickListener(this);
		this.szButton.setOnClickListener(this);
		this.tcButton.setOnClickListener(this);

		// 如果数据库没有创建，先创建
		if (!DictManager.getInstance().databaseExists()) {
			this.startDatabaseCreation();
		} else {
			this.showRandomPoem();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so any touch routed here is not consumed and normal handling continues.
		return false;
	}
}
