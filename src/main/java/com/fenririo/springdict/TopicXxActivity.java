/*
 * Shows one practiced topic: its summary, the score stored for the date passed in, and its seven
 * latest history scores. onCreate reads topicName and date from the intent, loads all three over
 * one connection, then sizes the history list to fit its rows. Lifting a finger on the rating bar
 * turns the touch position into a rating of 1 to 3 and finishes with result code 1, while
 * deleteTopic finishes with code 2. XxActivity reads these codes to save the score or drop the
 * practice row.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Calendar;

public class TopicXxActivity extends Activity implements View.OnClickListener,
        View.OnTouchListener {
    private TextView titleView;
    private TextView summaryView;
    private Button textButton;
    private Button removeButton;
    private RatingBar ratingBar;
    private ListView historyList;
    private HistoryAdapter historyAdapter;

    /**
     * Both come from the launching intent; saveScore replaces date with today's date before
     * returning it.
     */
    private String topicName;
    private String date;
    private String score;
    private boolean hasScore = false;

    /**
     * The three loaders share one connection, and each does nothing when it is null.
     */
    private void loadTopicDetails() {
        titleView.setText(topicName);

        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(false);

        loadSummary(db);
        loadScore(db);
        loadHistory(db);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Falls back to an empty string when no topic row exists or its summary is null, so the view
     * always receives a non-null string once the query succeeds.
     */
    private void loadSummary(SQLiteDatabase db) {
        if (db != null) {
            try {
                Cursor c = db.rawQuery("select * from topic " +
                        "where topic_name = ?",
                        new String[]{topicName});
                String summary = "";
                if (c.moveToFirst()) {
                    summary = c.getString(c.getColumnIndex("topic_summary"));
                }
                c.close();

                if (summary == null) {
                    summary = "";
                }
                summaryView.setText(summary);
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Sets the list's height to the sum of its rows' measured heights plus the dividers between
     * them, so every row shows. For example, three 40 px rows with 1 px dividers give 120 + 2 =
     * 122 px, and Math.max keeps an empty list at 0. It measures the adapter as it is now, so it
     * must run after the history is loaded.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes an UNSPECIFIED spec in both directions, so each row reports
                // its natural size.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
            listView.setLayoutParams(params);
        }
    }

    /**
     * TopicActivity receives the code that lookupCode returns, not the name. A name without a code
     * only gets a dialog.
     */
    private void openTopicText(String topicName) {
        DictManager dm = DictManager.getInstance();
        String topicId = dm.lookupCode(topicName);
        if (topicId == null) {
            new AlertDialog
                    .Builder(this)
                    .setTitle("\"" + topicName +
                            "\"不是系统内置主题，不能查看正文哦！")
                    .setPositiveButton("确定", new TopicXxClickListener(this))
                    .show();
        } else {
            Intent topic = new Intent(this, TopicActivity.class);
            topic.putExtra(AppConfig.topicKey, topicId);
            startActivity(topic);
        }
    }

    /**
     * The rating goes back as the float's string form, e.g. "2.0". It is dated today rather than
     * with the date the screen was opened with. XxActivity then updates topic_practice and the
     * history table.
     */
    private void saveScore() {
        Intent result = new Intent();

        result.putExtra(AppConfig.topicKey, topicName);

        // Update date as "today".
        date = (String) DateFormat.format("yyyy-MM-dd", Calendar.getInstance());

        result.putExtra(AppConfig.dateKey, date);
        result.putExtra(AppConfig.topicScoreKey, String.valueOf(ratingBar.getRating()));
        setResult(1, result);
        finish();
    }

    /**
     * Only a topic_practice row matching both name and date supplies a score, so a score stored
     * under an earlier date leaves the bar as laid out. A score that Float.valueOf cannot parse
     * throws and is logged.
     */
    private void loadScore(SQLiteDatabase db) {
        if (db != null) {
            try {
                Cursor c = db.rawQuery("select * from topic_practice " +
                        "where topic_name = ? and topic_date = ?",
                        new String[]{topicName, date});
                if (c.moveToFirst()) {
                    score = c.getString(c.getColumnIndex("topic_score"));
                }
                c.close();

                if (score != null && score.length() > 0) {
                    hasScore = true;
                    ratingBar.setRating(Float.valueOf(score));
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    private void confirmRemove(String topicName) {
        new AlertDialog
                .Builder(this)
                .setTitle("真的要从修习列表中移除\"" + topicName + "\"主题吗？")
                .setPositiveButton("确定", new TopicXxConfirmListener(this))
                .setNegativeButton("取消", new TopicXxCancelListener(this))
                .show();
    }

    /**
     * XxActivity answers code 2 by deleting only the topic_practice row.
     */
    final void deleteTopic() {
        Intent result = new Intent();
        result.putExtra(AppConfig.topicKey, topicName);
        setResult(2, result);
        finish();
    }

    /**
     * Returns at most seven rows, newest first. Dates are zero-padded yyyy-MM-dd text, so sorting
     * them as strings is also chronological.
     */
    private void loadHistory(SQLiteDatabase db) {
        try {
            if (db != null) {
                Cursor cursor = db.rawQuery(
                        "select * from topic_practice_his " +
                                "where topic_name = ? order by topic_date desc limit 0,7",
                        new String[]{topicName});
                while (cursor.moveToNext()) {
                    String topicDate
                            = cursor.getString(cursor.getColumnIndex("topic_date"));
                    String topicScore
                            = cursor.getString(cursor.getColumnIndex("topic_score"));
                    historyAdapter.addHistory(topicDate, topicScore);
                }

                cursor.close();
            }
        } catch (Exception e) {
            Log.e("springdict", e.getMessage());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnZw:
                openTopicText(topicName);
                break;

            // Only shows the confirmation dialog; nothing is removed here.
            case R.id.btnYc:
                confirmRemove(topicName);

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_xx);

        topicName = getIntent().getStringExtra(AppConfig.topicKey);

        date = getIntent().getStringExtra(AppConfig.dateKey);

        titleView = (TextView) findViewById(R.id.tvTopicName);
        summaryView = (TextView) findViewById(R.id.tvTopicDesc);

        textButton = (Button) findViewById(R.id.btnZw);
        textButton.setOnClickListener(this);

        removeButton = (Button) findViewById(R.id.btnYc);
        removeButton.setOnClickListener(this);

        ratingBar = (RatingBar) findViewById(R.id.rbTopicScore);
        ratingBar.setOnTouchListener(this);

        historyList = (ListView) findViewById(R.id.lvTopicHis);
        historyAdapter = new HistoryAdapter(this);
        historyList.setAdapter(historyAdapter);

        // Runs after historyAdapter is attached, since loadHistory fills it, and before
        // setListViewHeight measures the rows.
        loadTopicDetails();

        setListViewHeight(historyList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Only ACTION_UP on the rating bar is handled. The x position falls into three equal bands: on
     * a 300 px bar, x = 50 gives (int) 0.5 + 1 = 1 and x = 250 gives (int) 2.5 + 1 = 3. Returning
     * true consumes the event, so the bar's own touch handling does not also change the rating.
     * saveScore then finishes the screen.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean r = false;
        if (view.getId() == R.id.rbTopicScore
                && event.getAction() == MotionEvent.ACTION_UP) {
            int rating = (int) (event.getX() / ratingBar.getWidth() * 3) + 1;
            ratingBar.setRating(rating);
            Log.i("springdict", "RatingBar Touched");
            saveScore();
            r = true;
        }
        return r;
    }
}
