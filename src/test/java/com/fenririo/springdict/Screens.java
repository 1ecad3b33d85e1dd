package com.fenririo.springdict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Drives the app's screens and reads the database it wrote, for the tests. */
final class Screens {

    /** The first start: MainActivity copies the bundled database, here at once. */
    static MainActivity firstStart() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTitle() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** Presses a button of the newest dialog, as a finger would. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    static void pressOk() {
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Taps a row of a list or grid. */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String today() {
        return (String) DateFormat.format("yyyy-MM-dd", Calendar.getInstance());
    }

    /** Runs SQL on the app's database file. */
    static void exec(String sql, Object... args) {
        SQLiteDatabase db = DictManager.getInstance().openDatabase(true);
        db.execSQL(sql, args);
        db.close();
    }

    /** The rows of a query, each row's columns joined by "|". */
    static List<String> rows(String sql, String... args) {
        SQLiteDatabase db = DictManager.getInstance().openDatabase(false);
        Cursor c = db.rawQuery(sql, args);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                row.append(i > 0 ? "|" : "").append(c.getString(i));
            }
            rows.add(row.toString());
        }
        c.close();
        db.close();
        return rows;
    }
}
