/*
 * Browses every archived topic and its score history. onCreate loads all topic_practice_archive
 * names into topicItems, the same Vector the grid's SimpleAdapter reads, so a grid position
 * indexes both. Tapping a grid cell selects that name, shows it, and reloads up to 100 history
 * rows for it into scoreAdapter, newest date first.
 */
package com.fenririo.springdict;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ZjActivity extends Activity implements AdapterView.OnItemClickListener {
    private TextView topicView;
    private GridView topicGrid;
    private SimpleAdapter gridAdapter;
    private HistoryAdapter scoreAdapter;
    private ListView scoreList;
    /**
     * Each map holds a single "topicName" entry, the key the grid adapter binds to the tvTopicName
     * view.
     */
    private Vector<Map<String, String>> topicItems = new Vector<Map<String, String>>();

    /**
     * Starts empty, so the first tap on any non-empty name loads its scores. Tapping the current
     * topic again skips the reload.
     */
    private String selectedTopic = "";

    private void loadArchivedTopics() {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(false);

        this.populateTopicGrid(db);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * The adapter is built and attached only after the query has read every row. With a null db,
     * or if reading throws, the grid gets no adapter.
     */
    private void populateTopicGrid(SQLiteDatabase db) {
        try {
            if (db != null) {
                Cursor c = db.rawQuery("select * from topic_practice_archive", null);
                while (c.moveToNext()) {
                    Map<String, String> item = new HashMap<String, String>();
                    item.put("topicName", c.getString(c.getColumnIndex("topic_name")));
                    this.topicItems.addElement(item);
                }

                c.close();

                this.gridAdapter = new SimpleAdapter(
                        this,
                        this.topicItems,
                        R.layout.topicitem_archive,
                        new String[]{"topicName"},
                        new int[]{R.id.tvTopicName}
                );

                topicGrid.setAdapter(gridAdapter);
            }
        } catch (Exception e) {
            Log.e("springdict", e.getMessage());
        }
    }

    // Load scores from selected topic and draw it in the history list
    private void loadScores() {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(false);

        // Cleared before the query so the list never mixes rows from two topics. It stays empty
        // when the database is unavailable.
        this.scoreAdapter.clearHistory();

        if (db != null) {
            try {
                // limit 0,100 means no offset and at most 100 rows. Dates stored as yyyy-MM-dd
                // text sort newest first correctly under desc.
                Cursor history = db.rawQuery(
                        "select * from topic_practice_his " +
                                "where topic_name = ? order by topic_date desc limit 0,100",
                        new String[]{selectedTopic}
                );

                while (history.moveToNext()) {
                    String topicDate = history.getString(history.getColumnIndex("topic_date"));
                    String topicScore = history.getString(history.getColumnIndex("topic_score"));
                    scoreAdapter.addHistory(topicDate, topicScore);
                }

                history.close();
            } catch (Exception e) {
                Log.e("springdict", e.getMessage());
            }

        }

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj);

        topicView = (TextView) findViewById(R.id.tvTopic);
        topicGrid = (GridView) findViewById(R.id.gvTopic);
        topicGrid.setOnItemClickListener(this);

        scoreList = (ListView) findViewById(R.id.lvScore);
        scoreAdapter = new HistoryAdapter(this);
        scoreList.setAdapter(scoreAdapter);

        this.loadArchivedTopics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into topicItems because the grid's adapter was built over
        // this same Vector in the same order.
        Map<String, String> item = this.topicItems.get(position);
        if (item != null) {
            String topicName = item.get("topicName");
            if (!topicName.equals(this.selectedTopic)) {
                this.selectedTopic = topicName;
                this.topicView.setText(this.selectedTopic);
                this.loadScores();
            }
        }
    }
}
