/*
 * Drives the app's launch under Robolectric. Each launch test starts SplashActivity as the
 * launcher would, answers the consent dialog, then moves the main looper's clock forward so the
 * splash countdown starts its next screen. The first test launches twice, so the second launch
 * sees what the first one saved: consent, the seeded categories and the water profile. Two further
 * tests cover request parameter conversion and the failure path of BaseActivity's image-save
 * handler, which is reached by reflection.
 */
package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.launch;
import static com.elvitro.wdmanager.Screens.openNext;
import static com.elvitro.wdmanager.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elvitro.adtool.http.ParamsConverter;
import com.elvitro.adtool.http.RequestConfig;
import com.elvitro.wdmanager.base.BaseActivity;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.ArticleBrowserActivity;
import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.module.SettingWaterActivity;
import com.elvitro.wdmanager.module.splash.SplashActivity;
import com.elvitro.wdmanager.utils.CrashHandler;
import com.elvitro.wdmanager.utils.PrefsUtils;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launch job: splash, privacy consent, first-run seeding, SDK init, countdown, the water
 * profile on first run, then the water home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Moves the main looper's clock four seconds, which the tests rely on to cover the splash
     * countdown. Returns the activity the countdown started, or null if it started none.
     */
    private static Intent runCountdown(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentSeedsAndSetsUpTheProfileThenLaterRunsGoHome() {
        SplashActivity splash = launch();
        // btn_save is the agree button of the consent dialog. Agreeing is what leads to the
        // first-run seeding checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // 全部, 默认 and five preset categories, and the sample day filed under 默认.
        assertEquals(7, ZodiacData.loadUntaggedSorts().size());
        assertEquals("新中国成立", ZodiacData.getSortsForTag("默认").get(0).getName());
        Intent next = runCountdown(splash);
        // On a first run the countdown leads to the water profile screen, not to the home screen.
        assertEquals(SettingWaterActivity.class.getName(), next.getComponent().getClassName());

        Activity setting = Robolectric.buildActivity(SettingWaterActivity.class, next).setup().get();
        setting.findViewById(R.id.tv_confirm).performClick();
        // Confirming the profile marks the water config as set, which is what sends the second
        // launch below straight to MainActivity.
        assertTrue(DrinkWaterData.getDrinkWaterConfig().isSetting());
        MainActivity home = openNext(setting, MainActivity.class);
        assertEquals("0", text(home, R.id.tvTotalYield));

        // Clears the recorded dialogs, so the null check below proves the second launch showed no
        // consent dialog.
        ShadowDialog.reset();
        SplashActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The count is still seven, so the second launch did not seed the categories again.
        assertEquals(7, ZodiacData.loadUntaggedSorts().size());
        assertEquals(MainActivity.class.getName(), runCountdown(again).getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheSplashAndInitialisesNothing() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing leaves CrashHandler uninstalled as the default uncaught-exception handler,
        // which shows initialisation was skipped.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNull(runCountdown(splash));
        // The flag is read with true as the fallback, so this passes when disagreeing left it
        // unset or true.
        assertTrue(PrefsUtils.getBoolean(splash, "one_show_weather", true));
    }

    @Test
    public void requestParamsSendAFileAsAFileAndOtherValuesAsText() {
        File photo = new File("photo.png");
        Map<String, Object> map = new HashMap<>();
        map.put("photo", photo);
        map.put("n", 3);
        // The map's values are split by type: the File goes into fileParamsMap, and the Integer 3
        // becomes the string "3" in urlParamsMap.
        HttpParams params = ParamsConverter.convertParams(
                new RequestConfig.Builder().withAuthCode("").withParams(map).build());
        assertEquals(List.of(photo), params.fileParamsMap.get("photo"));
        assertEquals(List.of("3"), params.urlParamsMap.get("n"));
    }

    @Test
    public void savingAMissingImageSaysItFailed() throws Exception {
        Activity page = Robolectric.buildActivity(ArticleBrowserActivity.class).setup().get();
        // saveImageHandler is a private field of BaseActivity, so reflection is used to post
        // message 0 carrying a path that does not exist.
        Field field = BaseActivity.class.getDeclaredField("saveImageHandler");
        field.setAccessible(true);
        ((Handler) field.get(page)).obtainMessage(0, "/no/such/picture.png").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        // A failed save sends no broadcast at all.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
