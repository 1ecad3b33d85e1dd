/*
 * Downloads the version file from AppConfig.versionUrl into a folder on external storage, off the
 * UI thread, then reports back to SetupActivity. doInBackground ignores its parameters.
 * onPostExecute calls loadVersionInfo on success and showVersionFetchError otherwise.
 */
package com.fenririo.springdict;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionDownloadTask extends AsyncTask<String, Integer, Boolean> {

    final SetupActivity activity;

    public VersionDownloadTask(SetupActivity activity) {
        this.activity = activity;
    }

    protected Boolean downloadVersionFile(String... params) {
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;

        Boolean result = false;

        String path = Environment.getExternalStorageDirectory() + AppConfig.appDataFolder;
        File fpath = new File(path);
        if (!fpath.exists()) {
            //如果该路径文件夹不存在，创建
            fpath.mkdirs();
        }

        try {
            URL url = new URL(AppConfig.versionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // Any status other than 200 skips the copy and leaves the result false; only the
            // connect step is bounded by the 5000 ms limit.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                bis = new BufferedInputStream(is);

                String fileName = path + "/" + AppConfig.versionFileName;
                // Opening the stream truncates any earlier copy of the file, so a failure mid-copy
                // leaves a partial file while the result stays false.
                fos = new FileOutputStream(fileName);

                byte[] buf = new byte[8 * 1024];
                while (true) {
                    // Writes only the bytes read, since the last read may be short: a 20000-byte
                    // file copies as 8192, 8192 and 3616.
                    int length = bis.read(buf);
                    if (length == -1)
                        break;
                    fos.write(buf, 0, length);
                }

                result = true;
            }
        } catch (Exception e) {
            Log.e("springdict", e.getMessage());
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (bis != null)
                    bis.close();
                if (is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }

        return result;
    }


    @Override
    protected Boolean doInBackground(String... params) {
        return downloadVersionFile(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, so the activity can update its views here.
        if (result) {
            activity.loadVersionInfo();
        } else {
            activity.showVersionFetchError();
        }
    }

}
