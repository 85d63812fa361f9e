/*
 * Runs the daily water-intake screen: it shows today's total against the goal as a ring and a
 * number, lists today's records, offers quick or dialog-based adding, and shows the next reminder
 * time. initViews wires the views and does the first refresh. The three EventBus subscribers then
 * re-run updateWarnData, updateConfig or updateRecord whenever a reminder, config or record event
 * is posted. Each refresh re-reads DrinkWaterData rather than keeping its own copy. Reminders
 * depend on calendar permission: the reminder entry point and the startup refresh check it first,
 * and a granted request rebuilds the reminders through the EasyPermissions callbacks.
 */
package com.elvitro.wdmanager.module.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.adapter.DrinkWaterRecordAdapter;
import com.elvitro.wdmanager.base.BaseFragment;
import com.elvitro.wdmanager.bean.DrinkWaterConfig;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.DrinkWaterRecord;
import com.elvitro.wdmanager.bean.DrinkWaterWarnBean;
import com.elvitro.wdmanager.module.DrinkWaterMenuActivity;
import com.elvitro.wdmanager.module.DrinkWaterStatisticsActivity;
import com.elvitro.wdmanager.module.DrinkWaterWarnActivity;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.widget.DrinkWaterCircleView;
import com.elvitro.wdmanager.widget.DrinkWaterDialog;
import com.elvitro.wdmanager.widget.TipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class DrinkWaterFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private ImageView ivStatistics;
    private LinearLayout llWarn;
    private ImageView ivMenu;
    private FrameLayout flQuickAdd;
    private ImageView ivDrinkCup;
    private LinearLayout llAddDefaultCup;
    private TextView tvGoal;
    private DrinkWaterCircleView circleView;
    private TextView tvTotalYield;

    /**
     * Config read once in initViews; the refresh methods re-read their own copy from
     * DrinkWaterData instead of using this field.
     */
    DrinkWaterConfig config;
    private RecyclerView rvRecord;
    DrinkWaterRecordAdapter recordAdapter;
    private LinearLayout llEmpty;
    private TextView tvWarnTime;

    /**
     * Created on first use and reused for every add or edit.
     */
    private DrinkWaterDialog recordDialog;
    private TextView tvWarnTitle;

    /**
     * Built on first use and reused; the TipDialog is likewise created once inside its
     * positive-button handler.
     */
    private AlertDialog permissionAlert;
    TipDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drink_water;
    }


    @Override
    protected void initViews(View view) {
        ivStatistics = view.findViewById(R.id.ivStatistics);
        ivMenu = view.findViewById(R.id.ivMenu);
        ivDrinkCup = view.findViewById(R.id.ivDrinkCup);
        circleView = view.findViewById(R.id.circleView);
        tvTotalYield = view.findViewById(R.id.tvTotalYield);
        tvGoal = view.findViewById(R.id.tvGoal);
        tvWarnTime = view.findViewById(R.id.tvWarnTime);
        llAddDefaultCup = view.findViewById(R.id.llAddDefaultCup);
        llWarn = view.findViewById(R.id.llWarn);
        flQuickAdd = view.findViewById(R.id.flAdd);
        rvRecord = view.findViewById(R.id.rvList);
        llEmpty = view.findViewById(R.id.llEmpty);
        tvWarnTitle = view.findViewById(R.id.tvWarnTitle);

        ivStatistics.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        llAddDefaultCup.setOnClickListener(this);
        flQuickAdd.setOnClickListener(this);
        llWarn.setOnClickListener(this);

        // Must come after the findViewById calls, since the goal text below writes into tvGoal.
        config = DrinkWaterData.getDrinkWaterConfig();

        tvGoal.setText(config.getGoalWaterYield() + "ml");

        recordAdapter = new DrinkWaterRecordAdapter();
        rvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecord.setAdapter(recordAdapter);

        // Tapping a record reopens the shared dialog with that record and isUp set to true.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                DrinkWaterRecord item = recordAdapter.getItem(i);
                showRecordDialog(item, true);

            }
        });

        // Runs before the permission check, so this call happens even when calendar access is
        // missing.
        DrinkWaterData.initDrinkWaterWarn(getActivity());


        // Without calendar permission the reminder refresh is skipped, and tvWarnTime keeps
        // whatever the layout shows until a later grant or reminder event.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            DrinkWaterData.updateAllDrinkWaterWarn(getActivity());
            updateWarnData();
        }


        updateConfig();
        updateRecord();
    }


    private void showPermissionAlert() {
        if (permissionAlert == null) {

            // Two-step prompt: this alert explains the need, then the positive button shows the
            // TipDialog and starts the system request with code 200 for both calendar permissions.
            permissionAlert = new AlertDialog.Builder(getActivity())
                    .setMessage("开启喝水提醒需要授予日历读写权限！")
                    .setPositiveButton("立即授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (permissionDialog == null) {
                                permissionDialog = new TipDialog(getActivity(), "权限说明：开启喝水提醒，需要授予日历读写权限，若您不进行授权，我们将无法提供喝水日程提醒。");
                            }
                            // The explanation dialog stays up while the system prompt is showing;
                            // both permission callbacks dismiss it.
                            permissionDialog.show();
                            EasyPermissions.requestPermissions(DrinkWaterFragment.this, "开启喝水提醒需要授予日历读写权限！", 200, permissions);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            permissionAlert.show();

            // Button colours are set after show() because AlertDialog.getButton returns null until
            // the dialog has been shown.
            permissionAlert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"));
            permissionAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF5722"));

        } else {
            permissionAlert.show();
        }
    }

    /**
     * Callers pass null plus false for a fresh add from the quick-add frame, null plus true when
     * no default cup is set yet, and an existing record plus true for an edit.
     */
    private void showRecordDialog(DrinkWaterRecord drinkWaterRecord, boolean isUp) {

        if (recordDialog == null) {
            recordDialog = new DrinkWaterDialog(getActivity(), getActivity());
        }

        recordDialog.showRecord(drinkWaterRecord, isUp);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llWarn:

                // Without calendar permission the reminder screen is not opened; the permission
                // alert is shown instead.
                if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
                    startActivity(new Intent(getActivity(), DrinkWaterWarnActivity.class));
                } else {

                    showPermissionAlert();
                }

                break;
            case R.id.ivStatistics:
                startActivity(new Intent(getActivity(), DrinkWaterStatisticsActivity.class));
                break;
            case R.id.ivMenu:
                startActivity(new Intent(getActivity(), DrinkWaterMenuActivity.class));
                break;

            case R.id.flAdd:
                showRecordDialog(null, false);
                break;

            case R.id.llAddDefaultCup:

                // Re-read here rather than using the config field, so a default cup set after
                // startup is honoured.
                DrinkWaterConfig defConfig = DrinkWaterData.getDrinkWaterConfig();

                if (defConfig.isSetDefaultCup()) {

                    //保存快速添加记录

                    String time = DateUtils.getCurrentTime(DateUtils.TIME_FORMAT);
                    String date = DateUtils.getCurrentTime(DateUtils.DATE_FORMAT);

                    DrinkWaterRecord drinkWaterRecord = new DrinkWaterRecord();

                    drinkWaterRecord.setTime(time);
                    drinkWaterRecord.setDate(date);
                    // Year and year-month as DrinkWaterDialog stores them, so the month and year
                    // statistics find this record too.
                    String[] tempDate = date.split("-");
                    drinkWaterRecord.setYear(tempDate[0]);
                    drinkWaterRecord.setYearAndMonth(tempDate[0] + "-" + tempDate[1]);
                    drinkWaterRecord.setTimestamp(DateUtils.getTimestamp(date + " " + time, DateUtils.DATETIME_FORMAT));
                    int selPos = defConfig.getSelPos();
                    drinkWaterRecord.setImagePos(selPos);
                    // The cast truncates toward zero, so a setting of 250.7 is stored as 250 ml.
                    drinkWaterRecord.setWaterYield((int) defConfig.getSettingWaterYield());
                    drinkWaterRecord.setTitle(defConfig.getSelTitle());
                    drinkWaterRecord.setGoalWaterYield(defConfig.getGoalWaterYield());

                    DrinkWaterData.saveDrinkWaterRecord(drinkWaterRecord);

                    // An empty record works only as a signal: onDrinkWaterRecord ignores the
                    // payload and reloads today's records from storage.
                    EventBus.getDefault().post(new DrinkWaterRecord());

                } else {
                    //弹窗设置一个默认杯子
                    showRecordDialog(null, true);
                }

                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterWarnBean(DrinkWaterWarnBean bean) {
        updateWarnData();
    }

    /**
     * The parameter shadows the config field and is not read; the stored config is reloaded
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterConfig(DrinkWaterConfig config) {
        updateConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterRecord(DrinkWaterRecord record) {
        updateRecord();
    }


    /**
     * The quick-add frame is shown only while a default cup is set. The cup image is looked up by
     * getSelPos, which must stay within the bounds of drink_waterImgArray.
     */
    public void updateConfig() {

        DrinkWaterConfig conf = DrinkWaterData.getDrinkWaterConfig();

        tvGoal.setText(conf.getGoalWaterYield() + "ml");

        Log.e("updateConfig", "updateConfig: " + new Gson().toJson(conf));

        if (conf.isSetDefaultCup()) {
            flQuickAdd.setVisibility(View.VISIBLE);
        } else {
            flQuickAdd.setVisibility(View.GONE);
        }

        ivDrinkCup.setImageResource(DrinkWaterData.drink_waterImgArray[conf.getSelPos()]);
    }

    /**
     * Sums the water yield of today's records and turns it into a whole-number percentage of the
     * goal. For example, records of 300 ml and 900 ml give a count of 1200; against a goal of 2000
     * that is 0.6, so the progress is 60. An intake of 2500 gives 125, and the value is passed on
     * without clamping.
     */
    public void updateRecord() {

        DrinkWaterConfig conf = DrinkWaterData.getDrinkWaterConfig();

        List<DrinkWaterRecord> records = DrinkWaterData.findDayRecord(DateUtils.getCurrentTime(DateUtils.DATE_FORMAT));

        float count = 0.0f;

        // When there are no records, count stays 0, so the ring gets 0 and the total shows zero
        // while the empty view is visible.
        if (records == null || records.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {

            for (DrinkWaterRecord record : records) {
                count += record.getWaterYield();
            }

            llEmpty.setVisibility(View.GONE);
        }

        float aimData = count / conf.getGoalWaterYield();

        // The cast truncates toward zero, so 0.599 becomes 59 rather than 60.
        int progress = (int) (aimData * 100);

        Log.e("updateRecord", "updateRecord: " + aimData + "  " + progress);

        circleView.setProgress(progress);

        // The float is turned into text such as "1200.0" before formatting.
        tvTotalYield.setText(FormatUtils.formatInteger((count + "")));

        // The list may be null here; it is handed to the adapter unchanged.
        recordAdapter.setNewData(records);
        tvGoal.setText(conf.getGoalWaterYield() + "ml");
    }

    /**
     * Picks which reminder to show. First it takes the first open entry, in the order
     * findAllWarnBean returns them, whose timestamp is later than now. Otherwise it takes the
     * first open entry of the whole list. If no entry is open, it hides the time just as it does
     * for an empty list.
     */
    private void updateWarnData() {

        // Now is formatted and parsed with TIME_FORMAT alone, so the comparison below uses time of
        // day on the same basis as the stored reminder timestamps.
        long timestamp = DateUtils.getTimestamp(DateUtils.getCurrentTime(DateUtils.TIME_FORMAT), DateUtils.TIME_FORMAT);

        List<DrinkWaterWarnBean> warnBeanList = DrinkWaterData.findAllWarnBean();

        if (warnBeanList == null || warnBeanList.size() <= 0) {
            tvWarnTime.setVisibility(View.GONE);
            tvWarnTitle.setText("暂无提醒请前往设置");

        } else {
            tvWarnTime.setVisibility(View.VISIBLE);
            tvWarnTitle.setText("下次提醒");

            DrinkWaterWarnBean result = null;

            for (DrinkWaterWarnBean warnBean : warnBeanList) {


                Log.e("updateWarnData", "updateWarnData: " + warnBean.getTime());

                // The break keeps the first match in list order; it is the earliest upcoming time
                // only if the stored list is sorted by time.
                if (warnBean.getTimestamp() > timestamp && warnBean.isOpen()) {
                    Log.e("updateWarnData", "updateWarnData: " + "当前时间" + warnBean.getTime());
                    result = warnBean;
                    break;
                }
            }


            // Once today's last open reminder has passed, the earliest open entry is shown as the
            // next one.
            if (result == null) {

                //如果已经没有比当前时间大的开启的时间了
                //就显示设置里面的第一个已开启的提醒项

                for (DrinkWaterWarnBean warnBean : warnBeanList) {
                    if (warnBean.isOpen()) {
                        result = warnBean;
                        break;
                    }
                }

            }

            if (result != null) {
                tvWarnTime.setText(result.getTime() + DrinkWaterData.getAMAtPM(result.getTime()));
            } else {
                tvWarnTime.setVisibility(View.GONE);
                tvWarnTitle.setText("暂无提醒请前往设置");
            }

        }


    }


    /**
     * Both calendar permissions are checked and requested together; hasPermissions is true only if
     * each one is granted.
     */
    protected String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        Log.e("onPermissionsGranted", "onPermissionsGranted: ");
        // Rebuilds the reminders now that calendar access exists, then refreshes the label.
        DrinkWaterData.updateAllDrinkWaterWarn(getActivity());
        updateWarnData();

        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed for EasyPermissions to call onPermissionsGranted or
        // onPermissionsDenied; without it the explanation dialog would stay open.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
