package com.elvitro.wdmanager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Dialog with an optional enter and exit animation. Subclasses give the layout, the dim amount
 * and the animators; a null animator means none. The layout is set and setupViews() runs in
 * onCreate, i.e. on the first show, so fields a subclass constructor assigns after super() are
 * already set by then. Both animators are played on the dialog's content frame.
 */
public abstract class BaseAnimDialog extends Dialog {

    /**
     * True while the exit animation runs, so a second dismiss() does not start it again.
     */
    private boolean dismissing;

    public BaseAnimDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(getDimAmount());
        setContentView(getLayoutId());
        setupViews();
    }

    @Override
    public void show() {
        super.show();
        AnimatorSet enter = getEnterAnimator();
        if (enter != null) {
            enter.setTarget(findViewById(android.R.id.content));
            enter.start();
        }
    }

    /**
     * Plays the exit animation first, if there is one, and closes the dialog when it ends.
     */
    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        AnimatorSet exit = getExitAnimator();
        if (exit == null) {
            super.dismiss();
            return;
        }
        dismissing = true;
        exit.setTarget(findViewById(android.R.id.content));
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                BaseAnimDialog.super.dismiss();
            }
        });
        exit.start();
    }

    protected abstract AnimatorSet getEnterAnimator();

    protected abstract AnimatorSet getExitAnimator();

    /**
     * How dark the screen behind the dialog gets, 0 (none) to 1 (black).
     */
    protected abstract float getDimAmount();

    protected abstract int getLayoutId();

    /**
     * Looks up and fills the views; runs once, right after the layout is set.
     */
    protected abstract void setupViews();
}
