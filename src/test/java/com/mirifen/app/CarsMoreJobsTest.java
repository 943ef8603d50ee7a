package com.mirifen.app;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs C8–C14 and M1: series videos, compare, car finder, rankings, launches, import quotes, the
 * privilege-car page and the city/area pickers, each opened as the app opens it.
 */
public class CarsMoreJobsTest extends AppTest {

    @Test
    public void seriesVideosShowLongAndShortVideos() throws Exception {
        consent();
        Bundle extras = new Bundle();
        extras.putString("psid", "101");
        Activity videos = open("/index/activity_car_video", extras);
        idle(1500);
        List<String> shown = texts(videos);
        print("Series videos", shown);
        assertEquals("101", lastRequest("seriesCar/getPserNewsVideo").fields.get("psid"));
        assertEquals("101", lastRequest("seriesCar/GetPserVideoList").fields.get("psid"));
        assertTrue(shown.toString(), shown.contains("奥迪A4L 静态体验"));
    }
}
