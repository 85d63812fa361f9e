/*
 * Tests the focus lock from its settings screen through to the overlay shown by LockWindowService,
 * with time driven by the main looper's clock. setUp records each MediaPlayer Robolectric creates,
 * so tests can count the tone players and inspect their state. openFromSortTab reaches
 * LockActivity through MainActivity's sort tab, and pickTime drives the H:M:S picker. overlay
 * picks the TYPE_APPLICATION_OVERLAY window out of the views the shadow window manager holds. The
 * service is driven by start commands: a show intent, a restart with a null intent, and the intent
 * sent by the close button.
 */
package com.elvitro.wdmanager;

import static com.elvitro.wdmanager.Screens.idle;
import static com.elvitro.wdmanager.Screens.idleThenClickRowOfLatestDialog;
import static com.elvitro.wdmanager.Screens.openNext;
import static com.elvitro.wdmanager.Screens.pickAndCropAnImage;
import static com.elvitro.wdmanager.Screens.setColumnsThenClickEveryConfirm;
import static com.elvitro.wdmanager.Screens.tapPositiveButton;
import static com.elvitro.wdmanager.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvitro.wdmanager.bean.CountdownBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.LockActivity;
import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.service.AlarmPlayer;
import com.elvitro.wdmanager.service.LockWindowService;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The focus lock (番茄专注): SortFragment's tomato entry opens LockActivity, whose settings are kept
 * in the default CountdownBean; 确定 starts LockWindowService, which shows the countdown overlay,
 * plays the finishing tone with vibration and removes the overlay when it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Holds every MediaPlayer created during a test, in creation order, filled by the listener set
     * in setUp. JUnit makes a fresh test instance per test, so each test starts with an empty
     * list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        StandIns.start();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static LockActivity openFromSortTab() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling between the two clicks runs the tab switch posted to the main looper before
        // llTomato is looked up.
        host.findViewById(R.id.lay_accounts).performClick();
        idle();
        host.findViewById(R.id.llTomato).performClick();
        return openNext(host, LockActivity.class);
    }

    /** Opens the H:M:S picker from the given row, turns its columns and taps 确定. */
    private static void pickTime(Activity activity, int row, int h, int m, int s) {
        activity.findViewById(row).performClick();
        // The picker's first three NumberPicker columns, in layout order, take hours, minutes and
        // seconds.
        setColumnsThenClickEveryConfirm(h, m, s);
    }

    /** The window the app shows over other apps, or null. */
    private static View overlay(WindowManager windowManager) {
        // The shadow window manager lists every view added through it. Only the first view with
        // the overlay type is returned, so the activity's own windows are skipped.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void settingsAreSavedAndTheOverlayCountsDownRingsAndCloses() {
        LockActivity lock = openFromSortTab();
        assertEquals("10分钟", text(lock, R.id.tv_focusTime));
        assertEquals("3分钟", text(lock, R.id.tv_closeTime));
        assertEquals("背景1", text(lock, R.id.tv_sortBag));

        lock.findViewById(R.id.ll_bag).performClick();
        // Row 2 shows 背景3 and is saved as bag id 2, so the ids are zero-based positions in the
        // list.
        idleThenClickRowOfLatestDialog(R.id.bag_list, 2);
        pickTime(lock, R.id.ll_focusTime, 0, 1, 0);
        // A 30-second close time is accepted, unlike a focus time, which must be at least one
        // minute.
        pickTime(lock, R.id.ll_closeTime, 0, 0, 30);
        ((TextView) lock.findViewById(R.id.et_encourage)).setText("坚持就是胜利");
        assertEquals("背景3", text(lock, R.id.tv_sortBag));
        assertEquals("1分钟", text(lock, R.id.tv_focusTime));
        assertEquals("30秒", text(lock, R.id.tv_closeTime));
        // Each change is saved into the default CountdownBean at once, before 确定 is clicked.
        CountdownBean saved = ZodiacData.getDefaultCountdown();
        assertEquals(2, saved.getBagId());
        assertEquals("00:01:00", saved.getDownTime());
        assertEquals("00:00:30", saved.getCloseTime());
        assertEquals("坚持就是胜利", saved.getTitle());

        // Without this permission, 确定 shows a dialog instead of starting the service, as
        // withoutOverlayPermissionTheUserIsSentToTheSystemSetting checks.
        ShadowSettings.setCanDrawOverlays(true);
        lock.findViewById(R.id.tv_confirm).performClick();
        Intent show = shadowOf(lock).getNextStartedService();
        assertEquals(LockWindowService.class.getName(), show.getComponent().getClassName());
        ServiceController<LockWindowService> service =
                Robolectric.buildService(LockWindowService.class, show).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        View overlay = overlay(windowManager);
        assertNotNull(overlay);
        TextView desc = overlay.findViewById(R.id.desc);
        View close = overlay.findViewById(R.id.close_button);
        assertEquals("坚持就是胜利", desc.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // About 50 seconds left, shown as plain seconds below one minute.
        int left = Integer.parseInt(((TextView) overlay.findViewById(R.id.timeText)).getText().toString());
        // After 10 of the 60 seconds, the range allows the display to lag one tick behind the
        // clock.
        assertTrue(left >= 49 && left <= 50);
        assertEquals(View.GONE, close.getVisibility());
        // Between 10 and 35 seconds in, the 30-second close time makes the close button appear,
        // and no tone has been played yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(players.isEmpty());

        // 35 s plus 25.5 s gives 60.5 s, just past the one-minute focus time, so the finish
        // message, the tone and the vibration have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25500));
        assertEquals("您的番茄专注已完成，再接再厉哦~！", desc.getText().toString());
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        Vibrator vibrator = (Vibrator) service.get().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        // The one-second tone is played 1 + 10 times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // At 65.5 s the tone is still repeating. At 71.5 s, eleven one-second plays after the 60 s
        // finish, it has stopped.
        assertTrue(players.get(0).isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(players.get(0).isPlaying());

        // The close button sends a start command to the service rather than removing the overlay
        // itself. The test fetches that intent and delivers it with start id 2.
        close.performClick();
        Intent closeIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.withIntent(closeIntent).startCommand(0, 2);
        assertNull(overlay(windowManager));
        assertFalse(players.get(0).isPlaying());
        // Closing also stops the tone player and cancels the vibration.
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void showingTheLockAgainRestartsItsCountdownAndARestartWithoutIntentKeepsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        // Starts the service directly with only the show action, so the countdown uses the default
        // ten minutes.
        Intent show = new Intent().putExtra("flag_action", "action_show");
        ServiceController<LockWindowService> service =
                Robolectric.buildService(LockWindowService.class, show).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        // One hundred seconds pass in the first countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        // The system restarts a killed sticky service with no intent.
        service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);
        // The null-intent call must not throw. The later show intent then restarts the countdown
        // from the full ten minutes.
        service.withIntent(show).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds into the default ten minutes, not 110.
        assertTrue(text(overlay(windowManager), R.id.timeText).matches("09:(49|50)"));
    }

    @Test
    public void aPickedAndCroppedImageBecomesTheBackground() throws Exception {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        lock.findViewById(R.id.ll_bag).performClick();
        // cancel_button in the background dialog leads to picking an image, which starts
        // PictureSelectorSupporterActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        idle();
        Intent start = shadowOf(lock).getNextStartedActivity();
        PictureSelectorSupporterActivity selector = Robolectric.buildActivity(
                PictureSelectorSupporterActivity.class, start).setup().get();
        // Picks a generated PNG through the system picker and confirms the crop. The cropped file
        // then becomes the default countdown's background path.
        pickAndCropAnImage(selector);

        File cut = new File(ZodiacData.getDefaultCountdown().getBagPath());
        assertTrue(cut.exists());
        // The label is 背景 followed by the cropped file's name without .jpg.
        assertEquals("背景" + cut.getName().replace(".jpg", ""), text(lock, R.id.tv_sortBag));
        // A result that brings no image, such as a cancelled one, keeps the chosen background.
        shadowOf(lock).callOnActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals(cut.getPath(), ZodiacData.getDefaultCountdown().getBagPath());
        assertEquals("背景" + cut.getName().replace(".jpg", ""), text(lock, R.id.tv_sortBag));
    }

    @Test
    public void playingTheToneAgainReleasesTheEarlierPlayer() {
        // selectMusic(2) followed by play creates one player. Playing again on the same singleton
        // creates a second player and moves the first to END, meaning it was released.
        AlarmPlayer.getInstance().withContext(RuntimeEnvironment.getApplication()).selectMusic(2).play();
        AlarmPlayer.getInstance().play();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void withoutOverlayPermissionTheUserIsSentToTheSystemSetting() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Overlay drawing is not granted here, so 确定 starts no service and shows an AlertDialog
        // instead.
        lock.findViewById(R.id.tv_confirm).performClick();
        assertNull(shadowOf(lock).getNextStartedService());
        tapPositiveButton();
        Intent setting = shadowOf(lock).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        // The settings screen is opened for this app through a package: URI.
        assertEquals("package:" + lock.getPackageName(), setting.getDataString());
    }

    @Test
    public void aFocusTimeUnderOneMinuteIsRefused() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // 59 seconds is one short of the minimum. It is refused with a toast, and neither the
        // label nor the saved bean changes.
        pickTime(lock, R.id.ll_focusTime, 0, 0, 59);
        assertEquals("专注时间不能小于1分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("10分钟", text(lock, R.id.tv_focusTime));
        assertEquals("00:10:00", ZodiacData.getDefaultCountdown().getDownTime());
    }
}
