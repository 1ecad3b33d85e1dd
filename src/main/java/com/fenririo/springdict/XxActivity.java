/*
 * Main practice screen: shows today's date and weekday, lists the topics being practiced, and
 * applies the results of three child screens to the database. Picking an existing topic (request
 * 1) or creating one (request 2) adds a topic_practice row dated today plus an archive entry, and
 * a created topic also gets a row in topic. A detail screen (request 3) returns either a score,
 * written to topic_practice and the history table, or a removal, which deletes only the
 * topic_practice row. Each action opens its own connection and passes it to helpers that do
 * nothing when it is null and log any exception. topicAdapter is kept in step with topic_practice
 * by those helpers.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Timer;

public class XxActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Button addButton;
    private Button newButton;
    TextView dateView;
    TextView weekView;

    LinearLayout dateLayout;
    private ListView topicList;

    Calendar calendar;
    String today;
    String weekdayName;

    private TopicListAdapter topicAdapter;

    /**
     * Milliseconds between timer ticks, and also the delay before the first tick.
     */
    private int refreshInterval = 30000;
    private Timer refreshTimer = new Timer();
    Handler refreshHandler = new TimeHandler(this);

    /**
     * Maps a Calendar.DAY_OF_WEEK constant to its weekday label; any other value yields an empty
     * string.
     */
    String toWeekdayName(int weekday) {
        String weekdayName = "";

        switch (weekday) {
            case Calendar.SUNDAY:
                weekdayName = "星期日";
                break;

            case Calendar.MONDAY:
                weekdayName = "星期一";
                break;

            case Calendar.TUESDAY:
                weekdayName = "星期二";
                break;

            case Calendar.WEDNESDAY:
                weekdayName = "星期三";
                break;

            case Calendar.THURSDAY:
                weekdayName = "星期四";
                break;

            case Calendar.FRIDAY:
                weekdayName = "星期五";
                break;

            case Calendar.SATURDAY:
                weekdayName = "星期六";
                break;
        }
        return weekdayName;
    }

    /**
     * Schedules a TimeTickTask 30 s after this call and then every 30 s. java.util.Timer runs its
     * tasks on its own thread, which is why onDestroy cancels it.
     */
    private void startRefreshTimer() {
        refreshTimer.scheduleAtFixedRate(
                new TimeTickTask(this)
                , refreshInterval
                , refreshInterval);
    }

    /**
     * Adds topicName to topic_practice, dated today with no score, unless a row for it already
     * exists. In that case a dialog is shown and neither the table nor the adapter changes. The
     * adapter row is added only after the insert succeeds, because a failing execSQL jumps to the
     * catch.
     */
    private void addPracticeRecord(SQLiteDatabase db, String topicName) {
        if (db != null) {
            try {
                Cursor c = db.rawQuery("select * from topic_practice " +
                                "where topic_name = ?",
                        new String[]{topicName});
                if (c.moveToFirst()) {
                    c.close();
                    new AlertDialog
                            .Builder(this)
                            .setTitle("\"" + topicName + "\"主题正在修习中！")
                            .setPositiveButton("确定", new XxClickListener(this))
                            .show();
                } else {
                    c.close();
                    db.execSQL("insert into topic_practice(topic_name,topic_date) values(?,?)",
                            new String[]{
                                    topicName,
                                    today
                            }
                    );
                    this.topicAdapter.addTopic(topicName, today, null);
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Upserts the summary. An existing topic row keeps its other columns and gets the new summary;
     * otherwise a row is inserted with topic_class_id "0".
     */
    private void saveTopicSummary(SQLiteDatabase db, String topicName,
                                  String topicDesc) {
        if (db != null) {
            try {
                Cursor c = db.rawQuery("select * from topic where topic_name = ?",
                        new String[]{topicName});
                if (c.moveToFirst()) {
                    c.close();
                    db.execSQL("update topic set topic_summary=? where topic_name=?",
                            new String[]{topicDesc, topicName});
                } else {
                    c.close();
                    db.execSQL("insert into topic(topic_class_id,topic_name," +
                            "topic_summary) values(?,?,?)",
                            new String[]{"0", topicName, topicDesc});
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Overwrites both the date and the score of the practice row, so the topic then carries the
     * scored day. TopicXxActivity shows a score only when its date equals the date the screen is
     * opened with, which is today here. The adapter is updated only after the SQL succeeds.
     */
    private void updatePracticeScore(SQLiteDatabase db, String topicName,
                                     String date, String score) {
        if (db != null) {
            try {
                db.execSQL("update topic_practice set topic_date=?, " +
                                "topic_score=? where topic_name = ?",
                        new String[]{date, score, topicName});
                this.topicAdapter.updateTopic(topicName, date, score);
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Request code 3 routes the detail screen's result back to onActivityResult. The date extra is
     * the day whose score that screen looks up.
     */
    private void openTopicDetail(TopicItem topic, String date) {
        Intent topicXx = new Intent(this, TopicXxActivity.class);
        topicXx.putExtra(AppConfig.topicKey, topic.getName());

        topicXx.putExtra(AppConfig.dateKey, date);

        startActivityForResult(topicXx, 3);
    }

    /**
     * Path for a topic chosen on TopicAddActivity. The practice row is attempted first, then the
     * archive entry is ensured even if the topic was already being practiced.
     */
    private void startPractice(String topicName) {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(true);

        addPracticeRecord(db, topicName);

        archiveTopic(db, topicName);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Path for a topic from TopicNewActivity. Its summary is stored or replaced before the
     * practice row and archive entry are ensured, all on one connection.
     */
    private void addTopic(String topicName, String topicDesc) {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(true);

        saveTopicSummary(db, topicName, topicDesc);

        insertPracticeRecord(db, topicName);

        ensureArchived(db, topicName);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Applies a score from the detail screen to both the current practice row and the per-day
     * history. Both are keyed by the date that screen sent.
     */
    private void saveScore(String topicName, String date, String score) {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(true);

        updatePracticeScore(db, topicName, date, score);

        saveHistory(db, topicName, date, score);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Fills topicAdapter with every topic_practice row, whose score may be null. The finally block
     * closes the connection even when reading fails.
     */
    private void loadPracticeList() {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(false);

        try {
            if (db != null) {
                Cursor practicings = db.rawQuery("select * from topic_practice", null);
                while (practicings.moveToNext()) {
                    String topicName = practicings.getString(
                            practicings.getColumnIndex("topic_name"));
                    String topicDate = practicings.getString(
                            practicings.getColumnIndex("topic_date"));
                    String topicScore = practicings.getString(
                            practicings.getColumnIndex("topic_score"));
                    topicAdapter.addTopic(topicName, topicDate, topicScore);
                }
                practicings.close();
            }
        } catch (Exception e) {
            Log.e("springdict", e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Adds the name to topic_practice_archive only once. An existing entry leaves the table
     * unchanged, so practicing the same topic again keeps a single archive row.
     */
    private void archiveTopic(SQLiteDatabase db, String topicName) {
        if (db != null) {
            try {
                Cursor c
                        = db.rawQuery("select * from topic_practice_archive where topic_name = ?",
                        new String[]{topicName});
                if (c.moveToFirst()) {
                    c.close();
                } else {
                    c.close();
                    db.execSQL("insert into topic_practice_archive(topic_name) values(?)",
                            new String[]{topicName});
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Keeps one history row per topic and date. Scoring the same topic twice on one day replaces
     * the earlier score, while a new day inserts a new row.
     */
    private void saveHistory(SQLiteDatabase db, String topicName,
                             String date, String score) {
        if (db != null) {
            try {
                Cursor history = db.rawQuery("select * from topic_practice_his " +
                                "where topic_name = ? and topic_date = ?",
                        new String[]{topicName, date});
                if (history.moveToFirst()) {
                    history.close();
                    db.execSQL("update topic_practice_his set topic_score = ? " +
                                    "where topic_name = ? and topic_date = ?",
                            new String[]{score, topicName, date});
                } else {
                    history.close();
                    db.execSQL("insert into topic_practice_his(topic_name, " +
                                    "topic_date, topic_score) values (? , ? , ?)",
                            new String[]{topicName, date, score});
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Only topic_practice loses the row. The topic, history and archive rows stay, so the topic
     * still appears in ZjActivity with its scores.
     */
    private void deletePractice(String topicName) {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(true);

        deletePracticeRecord(db, topicName);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Uses request code 1; a result code of 1 makes onActivityResult start practicing the returned
     * topic.
     */
    private void openAddTopicScreen() {
        Intent topicAdd = new Intent(this, TopicAddActivity.class);
        startActivityForResult(topicAdd, 1);
    }

    /**
     * Same check-then-insert as addPracticeRecord, used on the new-topic path. A name already in
     * topic_practice shows the dialog and leaves the tables and adapter unchanged.
     */
    private void insertPracticeRecord(SQLiteDatabase db, String topicName) {
        if (db != null) {
            try {
                Cursor c = db.rawQuery("select * from topic_practice where topic_name = ?",
                        new String[]{topicName});
                if (c.moveToFirst()) {
                    c.close();
                    new AlertDialog
                            .Builder(this)
                            .setTitle("\"" + topicName + "\"主题正在修习中！")
                            .setPositiveButton("确定", new XxCancelListener(this))
                            .show();
                } else {
                    c.close();
                    db.execSQL("insert into topic_practice(topic_name,topic_date) values(?,?)",
                            new String[]{
                                    topicName,
                                    today
                            }
                    );
                    this.topicAdapter.addTopic(topicName, today, null);
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Uses request code 2; a result code of 1 carries the topic name and summary to addTopic.
     */
    private void openNewTopicScreen() {
        Intent topicNew = new Intent(this, TopicNewActivity.class);
        startActivityForResult(topicNew, 2);
    }

    /**
     * Same once-only archive insert as archiveTopic.
     */
    private void ensureArchived(SQLiteDatabase db, String topicName) {
        if (db != null) {
            try {
                Cursor c
                        = db.rawQuery("select * from topic_practice_archive where topic_name = ?",
                        new String[]{topicName});
                if (c.moveToFirst()) {
                    c.close();
                } else {
                    c.close();
                    db.execSQL("insert into topic_practice_archive(topic_name) values(?)",
                            new String[]{topicName});
                }
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * The adapter row is removed only if the delete statement did not throw.
     */
    private void deletePracticeRecord(SQLiteDatabase db, String topicName) {
        if (db != null) {
            try {
                db.execSQL("delete from topic_practice where topic_name = ?",
                        new String[]{topicName});
                topicAdapter.removeTopic(topicName);
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }
        }
    }

    /**
     * Dispatches first on the request code the child was started with, then on the result code it
     * finished with. Any other combination is ignored, including a child that finishes without
     * setting a result. data is read only for the handled codes, which TopicNewActivity and
     * TopicXxActivity always set together with an Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Request from "Add Topic" button
                switch (resultCode) {
                    case 1:
                        // Add Topic result from TopicAddActivity
                        startPractice(data.getStringExtra(AppConfig.topicKey));
                        break;

                    default:
                        break;
                }
                break;

            case 2:
                // Request from "New Topic" button
                switch (resultCode) {
                    case 1:
                        // New Topic result from TopicNewActivity
                        addTopic(data.getStringExtra(AppConfig.topicKey),
                                data.getStringExtra(AppConfig.topicDescKey));
                        break;

                    default:
                        break;
                }
                break;

            case 3:
                // Request from a topic list item
                switch (resultCode) {
                    case 1:
                        // Save Score from TopicXxActivity
                        saveScore(data.getStringExtra(AppConfig.topicKey),
                                data.getStringExtra(AppConfig.dateKey),
                                data.getStringExtra(AppConfig.topicScoreKey));
                        break;

                    case 2:
                        // Delete Topic from TopicXxActivity
                        deletePractice(data.getStringExtra(AppConfig.topicKey));
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                openAddTopicScreen();
                break;

            case R.id.btnNew:
                openNewTopicScreen();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xx);

        addButton = (Button) findViewById(R.id.btnAdd);
        addButton.setOnClickListener(this);

        newButton = (Button) findViewById(R.id.btnNew);
        newButton.setOnClickListener(this);

        dateView = (TextView) findViewById(R.id.tvDate);
        weekView = (TextView) findViewById(R.id.tvWeek);

        dateLayout = (LinearLayout) findViewById(R.id.lineLayoutDate);

        calendar = Calendar.getInstance();
        // today is computed once here as yyyy-MM-dd. It is the date given to new practice rows and
        // passed to detail screens.
        today = (String) DateFormat.format("yyyy-MM-dd", calendar);
        weekdayName = toWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
        dateView.setText(today);
        weekView.setText(weekdayName);

        startRefreshTimer();

        // topicAdapter must exist before loadPracticeList runs, because that method adds rows to
        // it.
        topicList = (ListView) findViewById(R.id.lvTopic);
        topicAdapter = new TopicListAdapter(this);
        topicList.setAdapter(topicAdapter);

        loadPracticeList();

        topicList.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer's thread and drops pending ticks, so none run after the activity is
        // gone.
        refreshTimer.cancel();
        super.onDestroy();
    }

    /**
     * Positions for which the adapter returns no topic are ignored. Otherwise the detail screen
     * opens for today.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicItem topic = this.topicAdapter.getTopic(position);
        if (topic != null) {
            openTopicDetail(topic, this.today);
        }
    }
}
