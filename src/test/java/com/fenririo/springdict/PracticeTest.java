/*
 * Robolectric tests of the practice features: the study list XxActivity, picking topics in
 * TopicAddActivity and creating them in TopicNewActivity, the TopicXxActivity detail screen with
 * scoring and removal, the ZjActivity summary, clearing history in SetupActivity, and the two list
 * adapters. The @Before method runs firstStart, so each test starts from the copied bundled
 * database. Tests seed tables with exec and read them back with rows, whose strings the assertions
 * expect as columns joined by "|", with a null shown as "null". Screens started for a result are
 * launched by hand with the captured Intent, and returnTo feeds their result back to the study
 * list as Android would.
 */
package com.fenririo.springdict;

import static com.fenririo.springdict.Screens.dialogTitle;
import static com.fenririo.springdict.Screens.exec;
import static com.fenririo.springdict.Screens.firstStart;
import static com.fenririo.springdict.Screens.idle;
import static com.fenririo.springdict.Screens.launch;
import static com.fenririo.springdict.Screens.press;
import static com.fenririo.springdict.Screens.pressOk;
import static com.fenririo.springdict.Screens.rows;
import static com.fenririo.springdict.Screens.tap;
import static com.fenririo.springdict.Screens.today;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Calendar;

/** The study list, adding and creating topics, topic detail and scoring, the summary, clearing history. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Set by studyList; openRow and returnTo read it, so studyList must run first.
     */
    private XxActivity xx;

    @Before
    public void copyTheDatabase() {
        firstStart();
    }

    private XxActivity studyList() {
        xx = launch(XxActivity.class, null);
        return xx;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static float rating(View row, int id) {
        return ((RatingBar) row.findViewById(id)).getRating();
    }

    /**
     * Passing a null convertView makes the adapter build a fresh row from its current data on each
     * call.
     */
    private static View row(Adapter adapter, int position) {
        return adapter.getView(position, null, null);
    }

    /** Hands a finished screen's result back to the study list, as Android does. */
    private void returnTo(IntentForResult request, Activity screen) {
        // A screen that did not finish fails here instead of silently handing back nothing.
        assertTrue(screen.isFinishing());
        shadowOf(xx).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /**
     * Taps a study-list row and returns the for-result start it caused, after draining the plain
     * copy so later getNextStartedActivity checks start clean.
     */
    private IntentForResult openRow(int position) {
        tap((ListView) xx.findViewById(R.id.lvTopic), position);
        shadowOf(xx).getNextStartedActivity(); // the same start, also kept among the plain ones
        return shadowOf(xx).getNextStartedActivityForResult();
    }

    @Test
    public void studyListShowsTodayAndThePracticedTopics() {
        // The stored date is not today's, so the row's date column shows the stored text
        // unchanged; the score "2.0" shows as 2 stars.
        exec("insert into topic_practice values(?,?,?)", "人生", "2026-01-02", "2.0");
        studyList();
        TextView date = xx.findViewById(R.id.tvDate);
        assertEquals(today(), date.getText().toString());
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes the array, which starts with
        // Sunday.
        assertEquals(weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], text(xx.getWindow().getDecorView(), R.id.tvWeek));

        Adapter list = ((ListView) xx.findViewById(R.id.lvTopic)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("人生", text(row(list, 0), R.id.tvTopic));
        assertEquals("2026-01-02", text(row(list, 0), R.id.tvTopicDate));
        assertEquals(2f, rating(row(list, 0), R.id.rbTopic), 0);

        // The 30 s timer's task refreshes the date through the handler.
        date.setText("");
        // Running the task directly skips the wait; idle then processes what it posted to the main
        // looper.
        new TimeTickTask(xx).run();
        idle();
        assertEquals(today(), date.getText().toString());
    }

    @Test
    public void addingATopicPutsItInPracticeAndOnlyOnce() {
        // These two names are taken to be the second and third topics, so rows 1 and 2 below
        // expect brown for an old score and red for today's.
        exec("insert into topic_practice_his values(?,?,?)", "青春", "2020-01-01", "1.0");
        exec("insert into topic_practice_his values(?,?,?)", "快乐", today(), "3.0");
        studyList().findViewById(R.id.btnAdd).performClick();
        IntentForResult add = shadowOf(xx).getNextStartedActivityForResult();
        // Request code 1 marks the add screen's result.
        assertEquals(1, add.requestCode);

        TopicAddActivity picker = launch(TopicAddActivity.class, add.intent);
        ListView topics = picker.findViewById(R.id.lvTopic);
        assertEquals(64, topics.getAdapter().getCount());
        assertEquals("人生", text(row(topics.getAdapter(), 0), R.id.tvTopicName));
        // Row 0 has no history, so its name has no background.
        assertNull(row(topics.getAdapter(), 0).findViewById(R.id.tvTopicName).getBackground());
        int[] colours = {R.color.brown, R.color.red};
        for (int i = 1; i <= 2; i++) {
            ColorDrawable background = (ColorDrawable) row(topics.getAdapter(), i)
                    .findViewById(R.id.tvTopicName).getBackground();
            assertEquals(picker.getColor(colours[i - 1]), background.getColor());
        }

        // Picking the first topic puts it in topic_practice with today's date and no score, and in
        // topic_practice_archive.
        tap(topics, 0);
        returnTo(add, picker);
        assertEquals(asList("人生|" + today() + "|null"), rows("select * from topic_practice"));
        assertEquals(asList("人生"), rows("select * from topic_practice_archive"));
        assertEquals(1, ((ListView) xx.findViewById(R.id.lvTopic)).getAdapter().getCount());

        // A second picker opened with the same Intent now finds that topic in practice and stays
        // open behind the alert.
        TopicAddActivity again = launch(TopicAddActivity.class, add.intent);
        tap((ListView) again.findViewById(R.id.lvTopic), 0);
        assertEquals("\"人生\"主题正在修习中！", dialogTitle());
        assertFalse(again.isFinishing());
    }

    @Test
    public void newTopicIsSavedPractisedAndArchived() {
        studyList().findViewById(R.id.btnNew).performClick();
        IntentForResult request = shadowOf(xx).getNextStartedActivityForResult();
        // Request code 2 marks the new-topic form's result.
        assertEquals(2, request.requestCode);

        TopicNewActivity form = launch(TopicNewActivity.class, request.intent);
        ((EditText) form.findViewById(R.id.etTopicName)).setText(" 晨读 ");
        ((EditText) form.findViewById(R.id.etTopicDesc)).setText("每天早上读书半小时");
        // The name was typed with spaces around it; the rows below are found under the bare name,
        // and the topic gets class id 0.
        form.findViewById(R.id.btnOk).performClick();
        returnTo(request, form);

        assertEquals(asList("0|每天早上读书半小时"),
                rows("select topic_class_id, topic_summary from topic where topic_name = ?", "晨读"));
        assertEquals(asList("晨读|" + today() + "|null"), rows("select * from topic_practice"));
        assertEquals(asList("晨读"), rows("select * from topic_practice_archive"));
        assertEquals(1, ((ListView) xx.findViewById(R.id.lvTopic)).getAdapter().getCount());
    }

    @Test
    public void newTopicAlertsAndReturnsNothingForBadInput() {
        // Puts one name in practice so the last case hits the in-practice alert.
        exec("insert into topic_practice(topic_name, topic_date) values(?,?)", "晨读", today());
        TopicNewActivity form = launch(TopicNewActivity.class, null);
        // Each case is a name, a description and the expected alert: an empty name and a
        // description of only spaces give the same alert, then a built-in name and a name in
        // practice get their own.
        String[][] cases = {
                {"", "提要", "请输入主题名称及提要！"},
                {"晨跑", "  ", "请输入主题名称及提要！"},
                {"人生", "提要", "\"人生\"已经在系统内置主题中了哦！"},
                {"晨读", "提要", "\"晨读\"主题正在修习中！"},
        };
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.etTopicName)).setText(c[0]);
            ((EditText) form.findViewById(R.id.etTopicDesc)).setText(c[1]);
            form.findViewById(R.id.btnOk).performClick();
            assertEquals(c[2], dialogTitle());
            // Each alert is dismissed and the form stays open for the next case.
            pressOk();
            assertFalse(form.isFinishing());
        }
        form.findViewById(R.id.btnCancel).performClick();
        assertTrue(form.isFinishing());
        // Cancel finishes with RESULT_CANCELED and adds nothing to topic_practice.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertEquals(1, rows("select * from topic_practice").size());
    }

    /**
     * Sends only a finger-lift at the given share of the bar's width, one pixel down; the width
     * check makes sure layout ran, so the x lands on the bar.
     */
    private static void touchStars(TopicXxActivity detail, float fraction) {
        RatingBar stars = detail.findViewById(R.id.rbTopicScore);
        assertTrue(stars.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                stars.getWidth() * fraction, 1, 0));
    }

    @Test
    public void detailShowsTheTopicAndSavesAScoreWhereTheFingerLifts() {
        // Eight history rows on consecutive days; the detail list below shows seven, newest first.
        for (int day = 1; day <= 8; day++) {
            exec("insert into topic_practice_his values(?,?,?)", "人生", "2026-01-0" + day, "1.0");
        }
        exec("insert into topic_practice values(?,?,?)", "人生", today(), "2.0");
        studyList();

        IntentForResult request = openRow(0);
        // Request code 3 marks the detail screen's result.
        assertEquals(3, request.requestCode);
        TopicXxActivity detail = launch(TopicXxActivity.class, request.intent);
        View screen = detail.getWindow().getDecorView();
        assertEquals("人生", text(screen, R.id.tvTopicName));
        assertEquals(rows("select topic_summary from topic where topic_name = ?", "人生").get(0),
                text(screen, R.id.tvTopicDesc));
        assertEquals(2f, rating(screen, R.id.rbTopicScore), 0);
        Adapter history = ((ListView) detail.findViewById(R.id.lvTopicHis)).getAdapter();
        assertEquals(7, history.getCount());
        assertEquals("2026-01-08", text(row(history, 0), R.id.tvTopicDate));

        // Lifting at 0.9 of the width saves 3.0 to topic_practice and to today's history row, and
        // the study list row redraws with 3 stars.
        touchStars(detail, 0.9f);
        returnTo(request, detail);
        assertEquals(asList("人生|" + today() + "|3.0"), rows("select * from topic_practice"));
        assertEquals(asList("3.0"), rows("select topic_score from topic_practice_his where topic_date = ?", today()));
        assertEquals(3f, rating(row(((ListView) xx.findViewById(R.id.lvTopic)).getAdapter(), 0), R.id.rbTopic), 0);

        // A second score on the same day replaces the first.
        request = openRow(0);
        detail = launch(TopicXxActivity.class, request.intent);
        // Lifting at 0.1 of the width gives 1.0, checked as the only score for today.
        touchStars(detail, 0.1f);
        returnTo(request, detail);
        assertEquals(asList("1.0"), rows("select topic_score from topic_practice_his where topic_date = ?", today()));
    }

    @Test
    public void detailOpensBuiltInTextAndRemovesFromPractice() {
        // Two names in practice, only the first with history and an archive row; the list is
        // expected to show it at row 0.
        exec("insert into topic_practice(topic_name, topic_date) values(?,?)", "人生", today());
        exec("insert into topic_practice(topic_name, topic_date) values(?,?)", "晨读", today());
        exec("insert into topic_practice_his values(?,?,?)", "人生", today(), "2.0");
        exec("insert into topic_practice_archive values(?)", "人生");
        studyList();

        IntentForResult request = openRow(0);
        TopicXxActivity detail = launch(TopicXxActivity.class, request.intent);
        // The text button opens TopicActivity with the name's code, "rs" here.
        detail.findViewById(R.id.btnZw).performClick();
        Intent text = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("rs", text.getStringExtra(AppConfig.topicKey));

        // The remove button asks first; the negative answer keeps the screen open, and OK removes
        // the topic.
        detail.findViewById(R.id.btnYc).performClick();
        assertEquals("真的要从修习列表中移除\"人生\"主题吗？", dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.btnYc).performClick();
        pressOk();
        returnTo(request, detail);
        // Removal deletes only the topic_practice row; its history and archive rows stay.
        assertEquals(asList("晨读"), rows("select topic_name from topic_practice"));
        assertEquals(1, rows("select * from topic_practice_his").size());
        assertEquals(1, rows("select * from topic_practice_archive").size());

        // With the first topic gone, row 0 is the user's own topic, which has no code, so its text
        // button only shows an alert.
        TopicXxActivity custom = launch(TopicXxActivity.class, openRow(0).intent);
        custom.findViewById(R.id.btnZw).performClick();
        assertEquals("\"晨读\"不是系统内置主题，不能查看正文哦！", dialogTitle());
        assertNull(shadowOf(custom).getNextStartedActivity());
    }

    @Test
    public void summaryListsArchivedTopicsAndTheirNewestScores() {
        exec("insert into topic_practice_archive values(?)", "人生");
        exec("insert into topic_practice_archive values(?)", "青春");
        // Days 100 to 200 give 101 three-digit suffixes, so the text order of the dates matches
        // the numeric one; the summary shows 100 of them, the newest first.
        for (int day = 100; day <= 200; day++) {
            exec("insert into topic_practice_his values(?,?,?)", "人生", "2020-" + day, "2.0");
        }
        exec("insert into topic_practice_his values(?,?,?)", "青春", "2020-001", "1.0");
        ZjActivity zj = launch(ZjActivity.class, null);
        GridView grid = zj.findViewById(R.id.gvTopic);
        assertEquals(2, grid.getAdapter().getCount());
        Adapter scores = ((ListView) zj.findViewById(R.id.lvScore)).getAdapter();

        // Tapping a grid cell shows that topic's name and reloads the score list under the same
        // adapter object.
        tap(grid, 0);
        assertEquals("人生", text(zj.getWindow().getDecorView(), R.id.tvTopic));
        assertEquals(100, scores.getCount());
        assertEquals("2020-200", text(row(scores, 0), R.id.tvTopicDate));
        tap(grid, 1);
        assertEquals("青春", text(zj.getWindow().getDecorView(), R.id.tvTopic));
        assertEquals(1, scores.getCount());
    }

    @Test
    public void clearingHistoryAsksFirst() {
        // One history row to clear; the negative answer keeps it, OK deletes all history and then
        // reports with a second dialog.
        exec("insert into topic_practice_his values(?,?,?)", "人生", today(), "2.0");
        SetupActivity setup = launch(SetupActivity.class, null);
        setup.findViewById(R.id.btnSjc).performClick();
        assertEquals("真的要清除历史评分记录吗？", dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, rows("select * from topic_practice_his").size());

        setup.findViewById(R.id.btnSjc).performClick();
        pressOk();
        assertEquals(0, rows("select * from topic_practice_his").size());
        assertEquals("数据库优化完毕！", dialogTitle());
    }

    @Test
    public void adapterRowsShowANumericScoreAndLeaveAMissingOneUnset() {
        // Adapters built directly, without a screen: a "2.0" score shows 2 stars, while a null or
        // empty score leaves the bar at 0.
        TopicListAdapter topics = new TopicListAdapter(RuntimeEnvironment.getApplication());
        topics.addTopic("人生", "2026-01-01", "2.0");
        topics.addTopic("青春", "2026-01-01", null);
        HistoryAdapter history = new HistoryAdapter(RuntimeEnvironment.getApplication());
        history.addHistory("2026-01-01", "3.0");
        history.addHistory("2026-01-02", "");
        assertEquals(2f, rating(row(topics, 0), R.id.rbTopic), 0);
        assertEquals(0f, rating(row(topics, 1), R.id.rbTopic), 0);
        assertEquals(3f, rating(row(history, 0), R.id.rbTopic), 0);
        assertEquals(0f, rating(row(history, 1), R.id.rbTopic), 0);
    }

    @Test
    public void onlyBuiltInNamesHaveACode() {
        // Built-in names map to their codes; a user's own name has none.
        assertEquals("rs", DictManager.getInstance().lookupCode("人生"));
        assertEquals("hx", DictManager.getInstance().lookupCode("和谐"));
        assertNull(DictManager.getInstance().lookupCode("晨读"));
    }
}
