/*
 * Lets the user enter a name and summary for a new topic and hands them back to the calling screen
 * as an activity result. onCreate wires the buttons and reads every topic_name in topic_practice
 * into practicingTopics. saveTopic checks the typed name against that snapshot and against
 * DictManager.lookupCode, then finishes with result code 1, which XxActivity treats as a new topic
 * to store. Cancel finishes with no result set.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

public class TopicNewActivity extends Activity implements View.OnClickListener {
    private Button okButton;
    private Button cancelButton;
    private EditText topicNameInput;
    private EditText topicDescInput;

    /**
     * Names found in topic_practice when the screen opened; only the keys matter, and each value
     * is the marker "1". The map is filled once and never refreshed.
     */
    private HashMap<String, String> practicingTopics = new HashMap<String, String>();

    /**
     * Copies each topic_name row into practicingTopics. A null db leaves the map empty, and an
     * exception is logged and ends the scan, keeping the rows already read.
     */
    private void queryPracticingTopics(SQLiteDatabase db) {
        try {
            if (db != null) {
                Cursor practicings = db.rawQuery("select * from topic_practice", null);
                while (practicings.moveToNext()) {
                    String topicName = practicings.getString(
                            practicings.getColumnIndex("topic_name"));
                    practicingTopics.put(topicName, "1");
                }
                practicings.close();
            }
        } catch (Exception e) {
            Log.e("springdict", e.getMessage());
        }
    }

    /**
     * Opens a connection for this one read and closes it afterwards only if it is still open.
     */
    private void loadPracticingTopics() {
        DictManager dm = DictManager.getInstance();
        SQLiteDatabase db = dm.openDatabase(false);

        queryPracticingTopics(db);

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Both fields must contain non-whitespace text, so "  " counts as empty. The trimmed name is
     * then rejected, each case with its own dialog, if lookupCode maps it to a code or if it is
     * already being practiced. Otherwise the trimmed name and summary go back under
     * AppConfig.topicKey and AppConfig.topicDescKey.
     */
    public void saveTopic() {
        String topicName = topicNameInput.getText().toString();
        String topicDesc = topicDescInput.getText().toString();
        if (topicName == null || topicName.trim().length() == 0
                || topicDesc == null || topicDesc.trim().length() == 0) {
            new AlertDialog
                    .Builder(this)
                    .setTitle("请输入主题名称及提要！")
                    .setPositiveButton("确定", new TopicNewClickListener(this))
                    .show();
        } else {
            // Trimming after validation means the checks and the returned extras both use the bare
            // name, e.g. " Spring " is looked up as "Spring".
            topicName = topicName.trim();
            topicDesc = topicDesc.trim();

            if (DictManager.getInstance().lookupCode(topicName) != null) {
                new AlertDialog
                        .Builder(this)
                        .setTitle("\"" + topicName + "\"已经在系统内置主题中了哦！")
                        .setPositiveButton("确定", new TopicNewCancelListener(this))
                        .show();
            } else if (practicingTopics.containsKey(topicName)) {
                new AlertDialog
                        .Builder(this)
                        .setTitle("\"" + topicName + "\"主题正在修习中！")
                        .setPositiveButton("确定", new TopicNewDismissListener(this))
                        .show();
            } else {
                Intent result = new Intent();
                result.putExtra(AppConfig.topicKey, topicName);
                result.putExtra(AppConfig.topicDescKey, topicDesc);
                // Result code 1 is the code XxActivity matches under request code 2 before calling
                // addTopic.
                setResult(1, result);
                finish();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                saveTopic();
                break;

            case R.id.btnCancel:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_new);

        okButton = (Button) findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        topicNameInput = (EditText) findViewById(R.id.etTopicName);
        topicDescInput = (EditText) findViewById(R.id.etTopicDesc);

        loadPracticingTopics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
