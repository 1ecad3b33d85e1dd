/*
 * Shows every topic in the topic table and returns the one the user picks to start practicing.
 * onCreate wires the adapter to the list and passes it the brown and red maps. loadTopics then
 * opens the database, has queryTopics fill the adapter and the three maps from the topic,
 * topic_practice and topic_practice_his tables, and closes the database. A click on a topic
 * already in practice only shows an alert; any other click sets result code 1 with the name and
 * finishes.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Screen listing every topic to add to practice. Choosing one that is not being practiced returns
 * result code 1 with its name. Back returns no result.
 */
public class TopicAddActivity extends Activity implements AdapterView.OnItemClickListener {
    private ListView topicList;
    /**
     * Holds the topic rows in the order the query returns them; onItemClick reads a row's name
     * back by its list position.
     */
    private OtherTopicAdapter topicAdapter;

    /**
     * Names already in topic_practice. Only the keys are used, as in TopicNewActivity.
     */
    private HashMap<String, String> practicingTopics = new HashMap<String, String>();
    /**
     * Names with at least one row in topic_practice_his; the value "1" is only a marker.
     */
    private HashMap<String, String> brownTopics = new HashMap<String, String>();
    /**
     * Names with a history row dated today, always a subset of brownTopics because each put here
     * follows a put there for the same name.
     */
    private HashMap<String, String> redTopics = new HashMap<String, String>();

    /**
     * A null database skips every query. Any exception ends the loading where it happens and is
     * logged, so the list keeps only the rows added before it.
     */
    private void queryTopics(SQLiteDatabase db) {
        try {
            if (db != null) {
                Cursor topics = db.rawQuery("select * from topic", null);
                while (topics.moveToNext()) {
                    topicAdapter.addTopic(topics.getString(topics.getColumnIndex("topic_name")));
                }
                topics.close();

                Cursor practicings = db.rawQuery("select * from topic_practice", null);
                while (practicings.moveToNext()) {
                    practicingTopics.put(practicings.getString(
                            practicings.getColumnIndex("topic_name")), "1");
                }
                practicings.close();

                // Topics with any score are brown; those scored today are red.
                String today = (String) DateFormat.format("yyyy-MM-dd", Calendar.getInstance());
                Cursor history = db.rawQuery("select * from topic_practice_his", null);
                while (history.moveToNext()) {
                    String topicName = history.getString(history.getColumnIndex("topic_name"));
                    brownTopics.put(topicName, "1");
                    // Calling equals on today keeps a null topic_date from throwing; such a row
                    // still marks its topic brown.
                    if (today.equals(history.getString(history.getColumnIndex("topic_date")))) {
                        redTopics.put(topicName, "1");
                    }
                }
                history.close();
            }
        } catch (Exception e) {
            Log.e("springdict", e.getMessage());
        }
    }

    private void loadTopics() {
        DictManager dm = DictManager.getInstance();
        // queryTopics copes with a null handle, and the close below is guarded against null or an
        // already closed database.
        SQLiteDatabase db = dm.openDatabase(false);

        queryTopics(db);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String topicName = topicAdapter.getTopic(position).getName();
        // A topic in practice gets an alert whose OK button goes to TopicAddClickListener, and the
        // screen stays open.
        if (practicingTopics.containsKey(topicName)) {
            new AlertDialog
                    .Builder(this)
                    .setTitle("\"" + topicName + "\"主题正在修习中！")
                    .setPositiveButton("确定", new TopicAddClickListener(this))
                    .show();
        } else {
            Intent result = new Intent();
            result.putExtra(AppConfig.topicKey, topicName);
            // The caller reads result code 1 as "practice this topic".
            setResult(1, result);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_add);

        topicList = (ListView) findViewById(R.id.lvTopic);
        // The colour maps are passed while still empty; loadTopics fills these same objects
        // afterwards.
        topicAdapter = new OtherTopicAdapter(this);
        topicAdapter.setBrownTopics(brownTopics);
        topicAdapter.setRedTopics(redTopics);
        topicList.setAdapter(topicAdapter);
        topicList.setOnItemClickListener(this);

        loadTopics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }
}
