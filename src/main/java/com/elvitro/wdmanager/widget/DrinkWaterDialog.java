/*
 * Bottom-anchored dialog for adding or editing one water-intake record. The constructor builds the
 * views and listeners once through initDialog. showRecord must then run before each display,
 * because it loads the config, date, time, cup type and amount that saveRecord and the time picker
 * read. The amount is held in waterYield in millilitres and is kept in step with the ruler, the
 * preset radio buttons and the two amount labels. Saving or deleting writes through DrinkWaterData
 * or the record, then posts an empty DrinkWaterRecord on EventBus so subscribers can reload.
 */
package com.elvitro.wdmanager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.DrinkWaterTypeAdapter;
import com.elvitro.wdmanager.bean.DrinkWaterConfig;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrinkWaterDialog extends Dialog {

    Activity activity;
    ImageView cancelButton, deleteButton;
    RecyclerView typeRecycler;
    List<DrinkWaterRecord> records;
    TextView valueText, volumeText, saveButton, timeText;
    RuleView ruleView;
    RadioGroup amountGroup;
    RadioButton option100Radio, option200Radio, option250Radio, option330Radio;
    DrinkWaterTypeAdapter typeAdapter;
    /**
     * Index into the adapter's cup-type list; it is saved as the record's imagePos and used to
     * look up the record's title.
     */
    int selectedPosition;

    CheckBox defaultCupCheck;
    private boolean defaultCupFlag;
    /**
     * Amount in millilitres; the ruler shows it divided by 100.
     */
    private float waterYield;
    /**
     * These come from DateUtils formats or from the edited record, and are joined with a space
     * when the timestamp is computed.
     */
    private String date;
    private String time;
    /**
     * Null while adding a new entry; holds the shown record when viewing or editing one.
     */
    private DrinkWaterRecord record;
    /**
     * When an existing record is shown, saving writes it to storage only if this is true.
     */
    private boolean editing;
    private DrinkWaterConfig config;
    /**
     * Null here, because the only constructor passes null to initDialog.
     */
    private DialogCallback listener;

    /**
     * Theme id 0 selects the dialog's default theme. The views are built here, before the activity
     * field is assigned.
     */
    public DrinkWaterDialog(@NonNull Context context, Activity activity) {
        super(context, 0);
        initDialog(null);
        this.activity = activity;
    }

    /**
     * Copies the dialog state into the record, creating a new one when adding. A date of the form
     * Y-M-D gives year Y and yearAndMonth Y-M, so the date needs at least two hyphen-separated
     * parts.
     */
    private void saveRecord() {
        boolean isUpdate = record != null;
        if (!isUpdate) {
            record = new DrinkWaterRecord();
        }
        String[] tempDate = date.split("-");
        record.setTime(time);
        record.setDate(date);
        record.setYear(tempDate[0]);
        record.setYearAndMonth(tempDate[0] + "-" + tempDate[1]);
        record.setTimestamp(DateUtils.toTimestamp(date + " " + time, DateUtils.FORMAT_DATE_TIME));
        record.setImagePos(selectedPosition);
        // The cast truncates, but the ruler listener rounds and the presets are whole numbers, so
        // neither source loses a fraction here.
        record.setWaterYield((int) waterYield);
        // Throws if selectedPosition falls outside the adapter's data.
        record.setTitle(typeAdapter.getData().get(selectedPosition).getTitle());
        record.setGoalWaterYield(config.getGoalWaterYield());
        // For a new record, the chosen cup, amount and default-cup tick become the config defaults
        // that the next showRecord(null, ...) reads, and the config itself is posted on EventBus.
        if (!isUpdate) {
            DrinkWaterData.saveDrinkWaterRecord(record);
            config.setSetDefaultCup(defaultCupCheck.isChecked());
            config.setSelPos(selectedPosition);
            config.setSelTitle(typeAdapter.getData().get(selectedPosition).getTitle());
            config.setSettingWaterYield(waterYield);
            DrinkWaterData.updateDrinkWaterConfig(config);
            EventBus.getDefault().post(config);
            Log.e("saveConfig", "updateConfig: " + new Gson().toJson(config));

        } else if (editing) {
            DrinkWaterData.updateDrinkWaterRecord(record);
        }
        Log.e("saveConfig", new Gson().toJson(record));
        Log.e("saveConfig", new Gson().toJson(config));
        // An empty record acts as a refresh signal and is posted on every save path.
        EventBus.getDefault().post(new DrinkWaterRecord());
    }

    /**
     * setContentView has to run before the findViewById calls below, or they find nothing.
     */
    private void initDialog(final DialogCallback listener) {
        this.listener = listener;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        DialogUtils.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_drink_water);
        records = new ArrayList<>();
        cancelButton = window.findViewById(R.id.btn_cancel);
        deleteButton = window.findViewById(R.id.btn_delete);
        typeRecycler = window.findViewById(R.id.rv_types);
        valueText = window.findViewById(R.id.tv_value);
        volumeText = window.findViewById(R.id.tv_amount);
        saveButton = window.findViewById(R.id.btn_save);
        ruleView = window.findViewById(R.id.rule_view);
        defaultCupCheck = window.findViewById(R.id.default_cup_check);
        amountGroup = window.findViewById(R.id.amount_radio_group);
        option100Radio = window.findViewById(R.id.amount_option_100);
        option200Radio = window.findViewById(R.id.amount_option_200);
        option250Radio = window.findViewById(R.id.amount_option_250);
        option330Radio = window.findViewById(R.id.amount_option_330);
        timeText = window.findViewById(R.id.tv_date_time);
        window.setBackgroundDrawableResource(R.color.dialog_bgd);
        WindowManager.LayoutParams params = window.getAttributes();
        // These lines edit the attribute object returned by getAttributes so the sheet spans the
        // full width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        typeAdapter = new DrinkWaterTypeAdapter();
        // Two rows that scroll sideways.
        typeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        typeRecycler.setAdapter(typeAdapter);
        records.addAll(DrinkWaterData.getDrinkWaterTypes());
        typeAdapter.setNewData(records);
        // selectedPosition is still 0 at this point; showRecord applies the real selection before
        // each display.
        typeAdapter.setSelectedPosition(selectedPosition);
        typeRecycler.scrollToPosition(selectedPosition);
        setDimAmount(0.6f);
        // Dimming is cleared on dismiss and set back to 0.6 in showRecord, so every display dims
        // the screen behind it again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDimAmount(0.0f);
            }
        });

        // Only the in-memory selection changes here; nothing is stored until Save.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                typeAdapter.setSelectedPosition(position);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrinkWaterDialog.this.dismiss();
            }
        });
        // Save writes first and then closes. Cancel and outside taps close without writing.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord();
                DrinkWaterDialog.this.dismiss();
            }
        });

        ruleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // The ruler works in units of 100 ml, so a ruler value of 2.5 becomes 250 ml; rounded,
                // as 4.2 * 100 in float is 419.99998.
                waterYield = Math.round(value * 100);
                valueText.setText(FormatUtils.formatInteger(waterYield + ""));
                volumeText.setText(FormatUtils.formatInteger(waterYield + "") + "ml");
            }
        });
        // A preset overwrites the amount and moves the ruler to match. When showRecord calls
        // clearCheck, the id is -1 and no case matches, so only the current amount is redrawn.
        amountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.amount_option_100:
                        waterYield = 100F;
                        break;

                    case R.id.amount_option_200:
                        waterYield = 200F;
                        break;

                    case R.id.amount_option_250:
                        waterYield = 250F;
                        break;

                    case R.id.amount_option_330:
                        waterYield = 330F;
                        break;
                }
                // For example, 330 ml puts the ruler at 3.3.
                ruleView.setCurrentValue(waterYield / 100F);
                valueText.setText(FormatUtils.formatInteger(waterYield + ""));
                volumeText.setText(FormatUtils.formatInteger(waterYield + "") + "ml");
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // showRecord shows this button only when it is given a record, and hides it otherwise.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.delete();
                EventBus.getDefault().post(new DrinkWaterRecord());
                DrinkWaterDialog.this.dismiss();
            }
        });
    }

    /**
     * Reads the hour and minute from the current time string, which must contain H:M, and opens a
     * 24-hour picker at that time.
     */
    private void showTimePicker() {
        String[] temps = this.time.split(":");
        int hour = Integer.valueOf(temps[0]);
        int minute = Integer.valueOf(temps[1]);
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The chosen time is stored without zero padding, so 9 hours and 5 minutes becomes
                // 9:5. Only the label changes here; the record takes the new time on Save.
                DrinkWaterDialog.this.time = hourOfDay + ":" + minute;
                timeText.setText(DrinkWaterDialog.this.time);
            }
        }, hour, minute, true).show();
    }

    /**
     * Applies the dim level to the window. Any exception, such as a missing window, is swallowed.
     */
    private void setDimAmount(float dimAmount) {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            window.setAttributes(lp);
        } catch (Exception e) {
            //Nothing
        }
    }

    /**
     * Loads state for one display and shows the dialog; a call while it is already showing does
     * nothing. A null record opens an empty entry for the current date and time with the config
     * defaults. Otherwise the record's own values are shown, with Delete visible and the
     * default-cup box hidden.
     */
    public void showRecord(DrinkWaterRecord record, boolean editing) {
        if (!this.isShowing()) {
            this.record = record;
            this.editing = editing;
            this.config = DrinkWaterData.getDrinkWaterConfig();
            // Clears any preset left checked from an earlier display, before the new amount is
            // loaded. The labels are redrawn again below with the new amount.
            amountGroup.clearCheck();
            if (record != null) {
                date = record.getDate();
                time = record.getTime();
                selectedPosition = record.getImagePos();
                waterYield = record.getWaterYield();
                deleteButton.setVisibility(View.VISIBLE);
                defaultCupCheck.setVisibility(View.GONE);
            } else {
                date = DateUtils.formatNow(DateUtils.FORMAT_DATE);
                time = DateUtils.formatNow(DateUtils.FORMAT_TIME);
                deleteButton.setVisibility(View.GONE);
                defaultCupCheck.setVisibility(View.VISIBLE);
                selectedPosition = config.getSelPos();
                defaultCupFlag = config.isSetDefaultCup();
                waterYield = config.getSettingWaterYield();
                defaultCupCheck.setChecked(defaultCupFlag);
            }
            typeAdapter.setSelectedPosition(selectedPosition);
            typeRecycler.scrollToPosition(selectedPosition);

            timeText.setText(time);
            // Ruler units are 100 ml, so 250 ml shows as 2.5.
            ruleView.setCurrentValue(waterYield / 100);
            valueText.setText(FormatUtils.formatInteger(waterYield + ""));
            volumeText.setText(FormatUtils.formatInteger(waterYield + "") + "ml");
            setDimAmount(0.6f);
            show();
        }
    }
}
