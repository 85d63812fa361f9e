package com.elvitro.wdmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.module.SettingWaterActivity;
import com.elvitro.wdmanager.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstRun() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SettingWaterActivity.class.getName(), next.getComponent().getClassName());
        SettingWaterActivity s = Robolectric.buildActivity(SettingWaterActivity.class, next).setup().get();
        s.findViewById(R.id.tv_confirm).performClick();
        Intent main = shadowOf(s).getNextStartedActivity();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(m.findViewById(R.id.tvTotalYield));
    }
}
