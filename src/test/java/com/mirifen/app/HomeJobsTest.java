package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirifen.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The home group's jobs: the home feed, search, topics, video channels, the market/info/bargain
 * pages and playing a video URL.
 */
public class HomeJobsTest extends AppTest {

    /** H1: the user taps the home tab and sees the local feed with its nearby dealers. */
    @Test
    public void homeTabShowsLocalFeedAndDealers() throws Exception {
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(500);
        main.findViewById(R.id.radio_button1).performClick();
        idle(1500);
        View decor = main.getWindow().getDecorView();
        layout(decor);
        List<String> texts = texts(main);
        print("Home", texts);
        assertTrue(texts.toString(), texts.contains("北京奥迪中心"));
        assertTrue(texts.toString(), texts.contains("奥迪A4L到店实拍"));
    }

    /** Lays out a view tree at a phone's size, so lists create their rows. */
    static void layout(View root) throws InterruptedException {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        idle(100);
    }
}
