package com.fenririo.springdict;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: runs the launcher, MyTabActivity, under Robolectric (the app's host), starts
 * the first tab's Intent as Android's TabHost would, and prints what the first screen shows.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        MyTabActivity tabs = Robolectric.buildActivity(MyTabActivity.class).setup().get();
        TabHost host = tabs.getTabHost();
        // Robolectric's TabHost keeps the specs that MyTabActivity adds, under their tags.
        List<String> titles = new ArrayList<>();
        for (String tag : new String[]{"tab1", "tab2", "tab3"}) {
            View indicator = shadowOf(shadowOf(host).getSpecByTag(tag)).getIndicatorAsView();
            titles.add(((TextView) indicator.findViewById(android.R.id.title)).getText().toString());
        }

        Intent first = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, first).setup().get();
        TextView poem = (TextView) main.findViewById(R.id.tvPoem);
        // The first start copies the database in the background; its result comes on the main thread.
        for (int i = 0; i < 100 && poem.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> buttons = new ArrayList<>();
        collectButtons(main.getWindow().getDecorView(), buttons);
        System.out.println("Tabs: " + String.join(" | ", titles));
        System.out.println("Buttons: " + String.join(" ", buttons));
        System.out.println("Saying: " + poem.getText());
    }

    private static void collectButtons(View view, List<String> words) {
        if (view instanceof Button) {
            words.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
