/*
 * Shows one habit's card for a given date and lets the user act on it, saving each change and
 * broadcasting it. The constructors store the habit, the date and the mode. setupViews binds the
 * views and fills in the name, the tinted icons, the image and the month/day label, then wires
 * buttons whose meaning depends on logMode. Outside log mode the left button calls clocking(false,
 * date) and the right button opens InputLogActivity. In log mode the left button opens
 * InputLogActivity and the right button toggles the date's clock-in. Each change is saved with
 * saveOrUpdate keyed on the habit id and announced on the default EventBus before the dialog
 * dismisses.
 */
package com.elvitro.wdmanager.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.XiGuanBean;
import com.elvitro.wdmanager.module.InputLogActivity;
import com.elvitro.wdmanager.module.XiGuanDetActivity;

import org.greenrobot.eventbus.EventBus;

public class ClockInDialog extends BaseAnimDialog {
    ImageView bagImage;
    ImageView rightIcon;
    ImageView leftIcon;
    ImageView closeButton;
    TextView dateText;
    TextView subtitleText;
    TextView showLogsButton;
    LinearLayout detailLayout;
    LinearLayout logLayout;
    LinearLayout clockLayout;
    TextView completedCountText;
    private TextView rightButton;
    private TextView leftButton;
    XiGuanBean habit;
    /**
     * Expected as dash-separated text with the month and day in the second and third parts. A null
     * value is replaced by the current date in setupViews.
     */
    String date;
    private TextView nameText;
    /**
     * Chooses the log-mode layout and the button meanings. It stays false with the three-argument
     * constructor.
     */
    boolean logMode;

    public ClockInDialog (Context context, XiGuanBean habit, String date)
    {
        super(context);
        this.habit = habit;
        this.date = date;
    }


    @Override
    protected AnimatorSet getEnterAnimator() {
        return null;
    }

    @Override
    protected AnimatorSet getExitAnimator() {
        return null;
    }

    @Override
    protected float getDimAmount() {
        return 0.9f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clock_in;
    }

    @Override
    protected void setupViews()
    {
        nameText = this.findViewById(R.id.name_text);
        leftIcon = this. findViewById(R.id.left_icon);
        bagImage = this. findViewById(R.id.bag_image);
        rightIcon = this. findViewById(R.id.right_icon);
        closeButton = this.findViewById(R.id.close_button);
        detailLayout = this.findViewById(R.id.detailLayout);
        logLayout = this.findViewById(R.id.logLayout);
        clockLayout = this.findViewById(R.id.clockLayout);
        dateText = this.findViewById(R.id.date_text);
        subtitleText = this.findViewById(R.id.subtitle_text);
        showLogsButton = this.findViewById(R.id.show_logs_button);
        completedCountText = this.findViewById(R.id.completed_count_text);
        rightButton = this.findViewById(R.id.right_button);
        leftButton = this.findViewById(R.id.left_button);
        nameText.setText(habit.getName());
        // Both side icons are tinted with the habit's colour string. Color.parseColor must accept
        // that string, for example in the form #RRGGBB, or it throws IllegalArgumentException.
        leftIcon.setColorFilter(Color.parseColor(habit.getBagColor()));
        rightIcon.setColorFilter(Color.parseColor(habit.getBagColor()));
        // The image comes from a two-level table: imgArrayPos picks the row and imgPos picks the
        // entry within it.
        bagImage.setImageResource(DataBean.imgArray[habit.getImgArrayPos()][habit.getImgPos()]);

        if (date == null)
            date = DataBean.getCurrentDate();

        // For a value shaped like yyyy-MM-dd the split gives year, month and day, and only parts 1
        // and 2 are shown. A value with fewer than three parts throws
        // ArrayIndexOutOfBoundsException here.
        String [] dates = date.split("-");
        dateText.setText(dates[1] + "月" + dates[2] + "日");
        // Log mode hides the detail section, the clock section and the show-logs button, and shows
        // the log section. Outside log mode the layout's own visibility settings are left
        // untouched.
        if (logMode)
        {
            detailLayout.setVisibility(View.GONE);
            clockLayout.setVisibility(View.GONE);
            logLayout.setVisibility(View.VISIBLE);
            showLogsButton.setVisibility(View.GONE);
            leftButton.setText("记录日志");
            // The count can only be 1 or 0, because isClocking answers just whether this one date
            // is clocked in.
            if (habit.isClocking(date))
            {
                completedCountText.setText("已经完成了：1次");
            }
            else
            {
                completedCountText.setText("已经完成了：0次");
            }
            // The right button's label matches what its click will do: undo when the date is
            // clocked in, make up the clock-in otherwise.
            if (habit.isClocking(date))
            {
                rightButton.setText("撤销打卡");
            }
            else
            {
                rightButton.setText("打卡补签");
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!logMode) {
                    habit.clocking(false, date);

                    habit.saveOrUpdate("id = ?", habit.getId() + "");
                    // A fresh empty XiGuanBean is posted rather than the edited habit, unlike the
                    // right button's path, which posts the habit itself.
                    EventBus.getDefault().post(new XiGuanBean());
                    dismiss();
                }
                else
                {
                    Intent intent = new Intent(getContext(), InputLogActivity.class);
                    intent.putExtra("xiGuanBean", habit);
                    intent.putExtra("date", date);
                    getContext().startActivity(intent);
                    dismiss();
                }
            }
        });
        showLogsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns the habit's input-log display off and saves it before notifying listeners.
                habit.setShowInputLogs(XiGuanBean.NO);
                habit.saveOrUpdate("id = ?", habit.getId() + "");
                EventBus.getDefault().post(new XiGuanBean());
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!logMode) {
                    Intent intent = new Intent(getContext(), InputLogActivity.class);
                    intent.putExtra("xiGuanBean", habit);
                    intent.putExtra("date", date);
                    getContext().startActivity(intent);
                    dismiss();
                }
                else
                {
                    // Toggle: a clocked-in date is cleared with clocking(false), and any other
                    // date is set with clocking(true). Both branches then save, post the same
                    // habit and dismiss.
                    if (habit.isClocking(date))
                    {
                        habit.clocking(false, date);

                        habit.saveOrUpdate("id = ?", habit.getId() +"");
                        EventBus.getDefault().post(habit);
                        dismiss();
                    }
                    else
                    {
                        habit.clocking(true, date);

                        habit.saveOrUpdate("id = ?", habit.getId() +"");
                        EventBus.getDefault().post(habit);
                        dismiss();
                    }
                }
            }
        });
        // Tapping the detail area opens XiGuanDetActivity for the habit without changing or saving
        // anything.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), XiGuanDetActivity.class);
                intent.putExtra("xiGuanBean", habit);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * Same as the three-argument constructor, but also sets logMode.
     */
    public ClockInDialog(Context context, XiGuanBean habit, String date, boolean logMode)
    {
        super(context);
        this.habit = habit;
        this.date = date;
        this.logMode = logMode;
    }
}
