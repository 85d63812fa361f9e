/*
 * Shows a full-screen focus countdown: startCountdown reads the default CountdownBean from
 * ZodiacData, resets the elapsed count and arc, loads a background, hides the close button and
 * keeps the screen on, then runs a one-second CountDownTimer. Each tick writes the remaining time
 * through formatTime, advances the arc and reveals the close button once closeSeconds ticks have
 * passed. Finishing reveals the button too, plays the alarm and replaces the title. The close
 * button stops the alarm and asks LockWindowService to stop the window, and detaching cancels the
 * timer held in countDownTimer.
 */
package com.elvitro.wdmanager.widget.window;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elvitro.adtool.DateFormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.CountdownBean;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.service.AlarmPlayer;
import com.elvitro.wdmanager.service.LockWindowService;

import java.io.File;

public class LockView extends FrameLayout {
    private CountDownTimer countDownTimer;

    View rootView;
    private ArcCircleView arcView;
    private TextView timeText;
    private ImageView backgroundImage;
    private TextView closeButton;
    private TextView titleText;

    private int closeSeconds; //多少秒后，显示退出按钮
    private float totalSeconds;   //总时长
    /**
     * Ticks counted since the last startCountdown; it is reset there and drives both progress and
     * close-button timing.
     */
    private int elapsedSeconds;

    public LockView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_window_lock, null);
        arcView = rootView.findViewById(R.id.arcView);
        timeText = rootView.findViewById(R.id.timeText);
        backgroundImage = rootView.findViewById(R.id.backgroundImage);
        closeButton = rootView.findViewById(R.id.close_button);
        titleText = rootView.findViewById(R.id.desc);

        // Undoes what startCountdown set up by clearing keep-screen-on and silencing the alarm
        // that onFinish may have started.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundImage.setKeepScreenOn(false);
                AlarmPlayer.getInstance().stop();
                LockWindowService.stopLockWindow(getContext(), false);
            }
        });
        addView(rootView);
    }

    public void startCountdown() {
        CountdownBean countdown = ZodiacData.getDefaultCountdown();
        totalSeconds = DateFormatUtils.toInt(countdown.getDownTime());
        closeSeconds = DateFormatUtils.toInt(countdown.getCloseTime());
        elapsedSeconds = 0;
        arcView.setProgress(0);
        // A custom background is used only when its path is non-empty and the file exists;
        // otherwise a built-in image from ZodiacData.sortBagIds is loaded.
        if (!TextUtils.isEmpty(countdown.getBagPath()) && new File(countdown.getBagPath()).exists()) {
            Glide.with(this).load(new File(countdown.getBagPath())).into(backgroundImage);
        } else {
            // bagId indexes sortBagIds directly, so it must be within the array bounds.
            Glide.with(this).load(ZodiacData.sortBagIds[countdown.getBagId()]).into(backgroundImage);
        }

        if (!TextUtils.isEmpty(countdown.getTitle())) {
            titleText.setText(countdown.getTitle());
        }

        // Hidden at each start so it reappears only through onTick or onFinish.
        closeButton.setVisibility(View.GONE);
        backgroundImage.setKeepScreenOn(true);

        // Duration in milliseconds with one-second ticks; for example 1500 seconds gives 1500000
        // ms.
        countDownTimer = new CountDownTimer((long) (totalSeconds * 1000L), 1000) {

            @Override
            public void onFinish() {
                closeButton.setVisibility(VISIBLE);
                AlarmPlayer.getInstance()
                        .withContext(getContext())
                        .selectMusic(2)
                        .setRepeatCount(10)
                        .setLooping(false)
                        .play();
                titleText.setText("您的番茄专注已完成，再接再厉哦~！");
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 59999 ms remaining shows as 59.
                timeText.setText(formatTime((int) (millisUntilFinished / 1000)));
                elapsedSeconds++;

                // totalSeconds is a float, so the division is not truncated: 15 of 1500 seconds
                // gives 0.01 times 100, which rounds to 1, while 1 of 1500 rounds to 0 and the
                // next line raises it to 1 so the arc shows as started.
                int progress = Math.round((elapsedSeconds / totalSeconds) * 100);
                arcView.setProgress(progress > 0 ? progress : 1);

                // With closeSeconds of 0 or less the button appears at the first tick.
                if (elapsedSeconds >= closeSeconds) {
                    closeButton.setVisibility(VISIBLE);
                }

            }
        };
        countDownTimer.start();
    }


    /**
     * Returns the seconds alone below a minute, otherwise mm:ss or hh:mm:ss with each field padded
     * to two digits: 45 gives "45", 125 gives "02:05" and 3725 gives "01:02:05". Exactly 3600
     * takes the minutes branch and gives "60:00".
     */
    public String formatTime(int s) {
        int restSeconds = s % 3600; // 除去整小时后剩余的秒数
        int hours = 0;
        int minutes = 0;
        int second = 0;
        if (s > 3600) {
            hours = s / 3600;
            if (restSeconds != 0) {
                if (restSeconds >= 60) {
                    minutes = restSeconds / 60;
                    second = restSeconds % 60;
                    if (second == 0) {
                        second = 00;
                    }
                } else {
                    second = restSeconds;
                }
            } else {
                minutes = 00;
                second = 00;
            }

        } else {
            minutes = s / 60;
            second = s % 60;
            if (second == 0) {
                second = 00;
            }
        }
        Log.e("minutes", "" + hours + "---" + minutes + "---" + second);

        if (hours == 0 && minutes == 0) {
            return "" + second;
        } else if (hours == 0) {
            return "" + (minutes < 10 ? "0" + minutes : minutes) + ":"
                    + (second < 10 ? "0" + second : second);
        } else {
            return "" + (hours < 10 ? "0" + hours : hours) + ":"
                    + (minutes < 10 ? "0" + minutes : minutes) + ":"
                    + (second < 10 ? "0" + second : second);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
