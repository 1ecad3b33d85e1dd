/*
 * Copies the database file bundled in the app assets under db/ to the app folder on external
 * storage, then tells the owning MainActivity whether it worked. AsyncTask runs doInBackground,
 * and so copyDatabase, on a worker thread. It then passes the Boolean result to onPostExecute on
 * the UI thread, where onCopyResult picks the success or failure callback.
 */
package com.fenririo.springdict;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * DbCopyTask把数据库从安装包中复制到SD卡中。
 *	AsyncTask允许正确的使用的UI线程。
 * 此类允许执行背景操作，并在UI线程上发布的结果，
 * 无须处理线程和/或处理程序。
 *
 * 一个异步任务的定义是通过三个通用类型,称为Params, Progress和
 * Result,以及4个步骤,称为 onPreExecute, doInBackground, onProgressUpdate和 onPostExecute,
 */
public class DbCopyTask extends AsyncTask<String, Integer, Boolean> {
	final MainActivity activity;
	public DbCopyTask(MainActivity owner) {
		activity = owner;
	}
	
	
	/**
	 * Copies the bundled database asset to the app data folder on external storage.
	 * @return true if the copy finished
	 */
	protected Boolean copyDatabase(String... params) {
		Boolean result = false;
		String dir = Environment.getExternalStorageDirectory() 
			+ AppConfig.appDataFolder;
		File path = new File(dir);
		// The folder and any missing parents must exist first, because FileOutputStream cannot
		// create a file in a directory that does not exist.
		if (!path.exists()) {
			path.mkdirs();
		}
		
		// dir is reused for the target file path: storage root + appDataFolder + "/" + dbFileName.
		// Any file already there is truncated and overwritten.
		dir = Environment.getExternalStorageDirectory() 
			+ AppConfig.appDataFolder + "/" + AppConfig.dbFileName;
		FileOutputStream fos = null;
		InputStream is = null;
		
		try {
			fos = new FileOutputStream(dir);
			is = activity.getResources().getAssets().open("db/" + AppConfig.dbFileName);
			int length = 8192;
			int read;
			byte buffer[] = new byte[length];
			// Copies in 8192-byte chunks until read returns -1; e.g. a 20000-byte asset is written
			// as 8192, 8192 and 3616 bytes.
			while ((read = is.read(buffer)) >= 0) {
				fos.write(buffer, 0, read);
			}
			fos.close();
			is.close();
			
			// Set only after both streams closed without error; any exception leaves result false,
			// so the failure callback runs.
			result = true;
		} catch(Exception e) {
			Log.e("springdict", e.getMessage());
		} finally {
			// Closes again so streams opened before a failure are released; closing an already
			// closed stream has no effect.
			try {
				if (fos != null) 
					fos.close();
				if (is != null)
					is.close();
			} catch(Exception e1) {
				Log.e("springdict", e1.getMessage());
			}
		}
		
		return result;
	}
	
	/**
	 * Reports the copy result to the activity.
	 */
	protected void onCopyResult(Boolean result) {
		if (result) {
			activity.onDatabaseCreated(); 
		} else {
			activity.onDatabaseCreateFailed();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return copyDatabase(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onCopyResult(result);
	}
}
