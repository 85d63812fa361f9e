package com.elvitro.wdmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.module.splash.SplashActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The view and driver helpers the tests share; "click" only clicks, "tap" clicks and then idles the main looper. */
final class Screens {
    private Screens() {
    }

    /** Runs what is posted to the main looper; background work is not waited for (see StandIns.settle). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every view of a type under root, root included, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The names of the days (SortBean) a list's adapter holds. */
    static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        for (Object bean : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData()) {
            names.add(((SortBean) bean).getName());
        }
        return names;
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Clicks every TextView under root whose text is exactly the given one (found before any click). */
    static void clickEveryExactText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
            }
        }
    }

    /** Clicks the first TextView under root, in layout order, whose text is exactly the given one. */
    static boolean clickFirstExactText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickFirstExactText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the first visible view whose text contains the given one, ignoring case (View.findViewsWithText). */
    static void tapFirstContainingText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    /** The row at a position, after laying the list out at exactly 1080x4000; does not idle. */
    static View rowAfterLayout(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at a position, after idling, as the list is already laid out. */
    static View rowAfterIdle(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at a position, after idling, measuring the list (a RecyclerView) unconstrained and laying it out 1080x5000. */
    static View rowAfterIdleAndLayout(View list, int position) {
        idle();
        RecyclerView rv = (RecyclerView) list;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Idles, then clicks the row at a position of a list in the dialog just opened. */
    static void idleThenClickRowOfLatestDialog(int listId, int position) {
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the positive button of the latest dialog, a platform AlertDialog. */
    static void tapPositiveButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Sets the open picker's first columns to the values, then clicks every 确定. */
    static void setColumnsThenClickEveryConfirm(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = views(root, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            columns.get(i).setValue(values[i]);
        }
        clickEveryExactText(root, "确定");
    }

    /** Sets the open picker's visible columns (hidden ones skipped) to the values, then clicks every 确定. */
    static void setVisibleColumnsThenClickEveryConfirm(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int i = 0;
        for (NumberPicker column : views(root, NumberPicker.class)) {
            if (column.getVisibility() == View.VISIBLE) {
                column.setValue(values[i++]);
            }
        }
        clickEveryExactText(root, "确定");
    }

    /** Sets the open picker's first columns to the values, then clicks the first 确定, asserting there is one. */
    static void setColumnsThenClickFirstConfirm(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = views(root, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            columns.get(i).setValue(values[i]);
        }
        assertTrue(clickFirstExactText(root, "确定"));
    }

    /** Turns the first wheel of the open picker to value and taps the first visible view containing 确定. */
    static void setFirstColumnThenTapConfirm(int value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstWheel(root).setValue(value);
        tapFirstContainingText(root, "确定");
    }

    private static NumberPicker firstWheel(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof NumberPicker ? (NumberPicker) view : null;
    }

    /** SplashActivity started as the launcher starts it. */
    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Shows a fragment in a plain host activity, then idles. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The intent of the activity from last started, asserted to be of the given type. */
    static Intent assertStarts(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Sets up the activity from last started, asserted to be of the given type; does not idle. */
    static <A extends Activity> ActivityController<A> buildNext(Activity from, Class<A> type) {
        return Robolectric.buildActivity(type, assertStarts(from, type)).setup();
    }

    static <A extends Activity> A openNext(Activity from, Class<A> type) {
        return buildNext(from, type).get();
    }

    /** As buildNext, then idles the main looper. */
    static <A extends Activity> ActivityController<A> buildNextThenIdle(Activity from, Class<A> type) {
        ActivityController<A> controller = buildNext(from, type);
        idle();
        return controller;
    }

    static <A extends Activity> A openNextThenIdle(Activity from, Class<A> type) {
        return buildNextThenIdle(from, type).get();
    }

    /** As openNext, then waits for background work with StandIns.settle. */
    static <A extends Activity> A openNextThenSettle(Activity from, Class<A> type) throws InterruptedException {
        A activity = openNext(from, type);
        StandIns.settle();
        return activity;
    }

    /** In the picker's screen: answers the system picker with a new image, confirms the crop and hands its result back. */
    static void pickAndCropAnImage(PictureSelectorSupporterActivity selector) throws IOException {
        ShadowActivity shadow = shadowOf(selector);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(selector.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertTrue(clickFirstExactText(cropScreen.getWindow().getDecorView(), "确定"));
        shadow.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
    }
}
