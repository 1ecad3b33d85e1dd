/*
 * Process-wide singleton for shared helpers. At class load it builds two maps between topic codes
 * and names from AppConfig.topicEntries. It opens or checks the SQLite file at the same
 * external-storage path that DbCopyTask writes. Through a given Context it also sends share and
 * browse intents and reads network status.
 */
package com.fenririo.springdict;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

/**
 * DictManager管理数据库的操作。
 *
 */
public class DictManager {
	/**
	 * Created eagerly when the class loads, so the mappings are ready before the first getInstance
	 * call.
	 */
	private static DictManager instance = new DictManager();
	private HashMap<String, String> nameToCode = new HashMap<String, String>();
	private HashMap<String, String> codeToName = new HashMap<String, String>();
	
	private DictManager() {
		loadMappings();
	}
	
	public static DictManager getInstance() {
		return instance;
	}
	
	private void loadMappings() {
		String topic = "";
		int pos;
		for (int i = 0; i < AppConfig.topicEntries.length; i ++) {
			topic = AppConfig.topicEntries[i];
			// Each entry splits at its first underscore: "A_B" maps code "A" to name "B" and back.
			// Entries without an underscore are skipped, and a later duplicate code or name
			// replaces the earlier pair.
			pos = topic.indexOf("_");
			if (pos >= 0) {
				codeToName.put(topic.substring(0, pos), topic.substring(pos + 1));
				nameToCode.put(topic.substring(pos + 1), topic.substring(0, pos));
			}
		}
	}
	
	public SQLiteDatabase openDatabase(boolean writable) {
		SQLiteDatabase db = null;
		String dbFile = Environment.getExternalStorageDirectory() 
			+ AppConfig.appDataFolder + "/" + AppConfig.dbFileName;
		// Returns null when the file cannot be opened; the exception is only logged, so callers
		// must check for null.
		try {
        	if (writable) {
        		db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READWRITE);
        	} else {
        		db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READONLY);
        	}
		} catch (Exception e) {
			Log.i("springdict", e.getMessage());
		}
		return db;
	}
	
	/**
	 * Returns null for a name that no topicEntries entry supplied.
	 */
	public String lookupCode(String name) {
		return nameToCode.get(name);
	}
	
	/**
	 * 推荐
	 */
	public void shareApp(Context context) {
		Intent intent= new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "《春风个人修养手册》，个人成长小助手！\nhttp://www.handbook.example/app/share.htm");
		context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_to)));
	}
	
	/**
	 * 浏览器打开网址
	 */
	public void openUrl(Context context, String strUrl) {
		Uri uri = Uri.parse(strUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}
	
	public boolean databaseExists() {
		String dbFile = Environment.getExternalStorageDirectory() 
		+ AppConfig.appDataFolder + "/" + AppConfig.dbFileName;
		
		File f = new File(dbFile);
		
		return f.exists();
	}
	
	/**
	 * Check the network
	 */
    public boolean isNetworkAvailable(Context context) {
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    	// No active network yields false; otherwise the active network's availability decides.
    	if (networkInfo != null) {
    		return networkInfo.isAvailable();
    	}
    	
		return false; 
	}
    
    
}
