package com.elvitro.wdmanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.android.providers.calendar.CalendarProvider2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

import standin.WebServices;

/**
 * Brings up the host parts from stubs/ that the app talks to: the device's calendar provider
 * (with the calendar permission granted, as the user would), the media player's decoder for the
 * app's sounds (the one-second tones in assets/) and the web services (stubs/server, started once
 * per JVM).
 */
public class StandIns {
    public static void start() {
        Robolectric.setupContentProvider(CalendarProvider2.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            WebServices.start();
        } catch (IOException e) {
            throw new IllegalStateException("web-service stand-in: " + e, e);
        }
    }

    /**
     * Lets background work (HTTP calls, calendar writes) finish and runs what it posted.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
