/*
 * Splash screen: on the first launch it seeds the database with default tag records, then gates
 * startup on a privacy dialog before initialising networking, analytics, crash handling, the
 * database and ad components and showing a splash ad. Control converges on enterMain, which is
 * reached from a 3-second countdown, from the ad's onStart or from onPermissionsDenied;
 * firstStart lets only the first of these navigate. canJump is shared between the ad callback and
 * the timer, so an ad that disables skipping stops the countdown from jumping ahead. The stored
 * "one_show_weather" flag records whether the privacy dialog is still pending, and "ONE_STARTV2"
 * records whether seeding still has to run.
 */
package com.elvitro.wdmanager.module.splash;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.wdmanager.R;
import com.google.gson.Gson;
import com.elvitro.adtool.AdDispatcher;
import com.elvitro.adtool.AdLog;
import com.elvitro.adtool.SplashCallback;
import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.adtool.http.HttpRequestHelper;
import com.elvitro.adtool.http.RequestConfig;
import com.elvitro.adtool.http.ResultCallback;
import com.elvitro.wdmanager.LockApplication;
import com.elvitro.wdmanager.bean.DataBean;
import com.elvitro.wdmanager.bean.DrinkWaterData;
import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.XingZuoBean;
import com.elvitro.wdmanager.manager.UmengHelper;
import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.module.MainActivity;
import com.elvitro.wdmanager.module.SettingWaterActivity;
import com.elvitro.wdmanager.utils.CrashHandler;
import com.elvitro.wdmanager.utils.PrefsUtils;
import com.elvitro.wdmanager.utils.StorageUtils;
import com.elvitro.wdmanager.utils.ToastUtils;
import com.elvitro.wdmanager.widget.PrivacyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    public static String[] validDates = {"2023-01-21", "2024-02-09", "2025-01-28", "2026-02-16", "2027-02-05"};

    /**
     * Set once by loadAd and never reset, so a second call (for example from onPermissionsGranted)
     * starts neither a second timer nor a second ad request.
     */
    private boolean adLoading = false;
    private FrameLayout adContainer;
    private TextView countdownText;
    private CountDownTimer countDownTimer;
    /**
     * Read only by onRestart, where true blocks the countdown from restarting.
     */
    private boolean skipDisabled = false;
    /**
     * The timer's onFinish navigates only while this is true; it is cleared by an ad that reports
     * skipping as disabled and by enterMain itself.
     */
    private boolean canJump = true;
    /**
     * Ensures only the first enterMain call starts the next activity, even if the timer and the ad
     * both fire.
     */
    private boolean firstStart = true;
    /**
     * Set in onPause so that onRestart restarts the countdown only after the activity has actually
     * gone to the background.
     */
    private boolean paused=false;

    private void startCountDown() {
        // 3000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish matters,
        // about 3 s after start.
        countDownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (canJump) {
                    enterMain();
                }
            }
        }.start();
    }


    /**
     * Reads the UMENG_CHANNEL meta-data entry from the app's manifest; any exception during the
     * lookup returns "appUpdate" instead of propagating.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                ToastUtils.showShort("对的");
            }

            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {

            return "appUpdate";
        }


    }

    /**
     * 初始化网络、统计、崩溃处理、数据库和广告组件，并拉取远程配置
     */
    private void initSdks() {


        // 创建 OkHttpClient.Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

// Log 信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");

//日志的拦截
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE); //显示多少
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        //添加拦截器
        builder.addInterceptor(loggingInterceptor);

// 设置超时时间
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        // Read, write and connect each wait up to 20000 ms, i.e. 20 s, before failing.
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        // NO_PROXY makes the client ignore any system proxy setting and connect directly.
        builder.proxy(Proxy.NO_PROXY);

// 初始化 OkGo
        OkGo.getInstance().init((Application) LockApplication.getContext())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //全局统一缓存模式
                .setRetryCount(4);    //全局统一超时重连次数
        getChannel(LockApplication.getContext());
        // This call casts LockApplication.getContext() to Application, so that context must be
        // the Application instance or a ClassCastException is thrown here.
        UmengHelper.init((Application) LockApplication.getContext(), "OPPO平台");

        StorageUtils.initCacheDir(LockApplication.getContext());

        CrashHandler.getInstance().init(LockApplication.getContext());

//数据库
        LitePal.initialize(LockApplication.getContext());

        // Must run before loadAd asks AdDispatcher for a splash ad; startLoading keeps that order
        // by calling initSdks first.
        AdDispatcher.getInstance().init(LockApplication.getContext()); //初始化

        // Remote config only updates the stored zodiac record; onError does nothing, so values
        // already stored stay in use when the request fails.
        HttpRequestHelper.requestWithAuth(this, new RequestConfig.Builder()
                .withUrl("https://www.app-config.example/appInfo.html")
                .build(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                AdLog.logWithTag("HttpAsyncTaskRequest result", result.toString());
                if (result.toString() != null) {
                    Gson gson = new Gson();

                    // The response is read as a flat JSON object with string values;
                    // daysXingZuoOpen has to be an integer string for Integer.valueOf below, or a
                    // NumberFormatException is thrown inside the callback.
                    Map<String, String> map = gson.fromJson(result.toString(), Map.class);
                    // Only the presence of daysXingZuoOpen is checked; dayApiUrl and dayAppCode
                    // are copied even when absent, which stores null.
                    if (map.get("daysXingZuoOpen") != null) {
                        XingZuoBean dataBean = ZodiacData.getDefaultZodiac();
                        dataBean.setApiUrl(map.get("dayApiUrl"));
                        dataBean.setAppCode(map.get("dayAppCode"));
                        dataBean.setDaysXingZuoOpen(Integer.valueOf(map.get("daysXingZuoOpen")));
                        // The condition is keyed to the record's own id (id 1 gives "id = 1"), so
                        // the existing row is updated rather than a new one inserted.
                        dataBean.saveOrUpdate("id = ?", dataBean.getId() + "");
                        AdLog.logWithTag("HttpAsyncTaskRequest", dataBean.getDaysXingZuoOpen() + "----" + dataBean.getApiUrl() + "------" + dataBean.getAppCode());
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void loadAd() {
        if (adLoading) return;
        adLoading = true;
        // The timer is started before the ad request, so even if the ad never calls back, the app
        // moves on after about 3 s.
        startCountDown();
        AdDispatcher.getInstance().showSplash(this, adContainer, new SplashCallback() {
            @Override
            public void onAdStateChanged(boolean enableSkip) {
                // false clears canJump, cancels the timer and keeps onRestart from starting a new
                // one, leaving onStart as the only way forward; a later true restores canJump but
                // does not restart a timer that was already cancelled.
                canJump = enableSkip;
                skipDisabled = !enableSkip;
                if (!enableSkip && countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onStart() {
                // The ad reporting its start leads straight to enterMain, whatever time is left on
                // the countdown.
                enterMain();
            }
        });
    }

    private void startLoading() {
        // Ordering matters: initSdks initialises AdDispatcher and the database before loadAd uses
        // them.
        initSdks();

        loadAd();
    }


    private void enterMain() {
        // Cleared first so that a timer still pending cannot trigger navigation again.
        canJump = false;
        if (firstStart) {
            firstStart = false;

            PrefsUtils.putBoolean(SplashActivity.this, "one_start_weather", false);

            // A stored drink-water configuration that is marked as set leads to MainActivity;
            // otherwise the user is sent to SettingWaterActivity first, and finish removes the
            // splash from the back stack.
            if (DrinkWaterData.getDrinkWaterConfig().isSetting()) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, SettingWaterActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // For any request code, this callback skips the ad and navigates at once.
        enterMain();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts the ad flow only if it is not already running, so it duplicates nothing after
        // startLoading.
        if (!adLoading) {
            loadAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, which looks up ad_container and countdown_text.
        setContentView(R.layout.activity_splash);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a late onFinish from calling enterMain on a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused=true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw results to EasyPermissions along with this activity, which implements
        // PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    protected String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CHANGE_WIFI_STATE};

    /**
     * The body is empty and super is not called, so the back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The countdown restarts only after a real pause, once the privacy dialog has been
        // answered, and only while skipping is not disabled; canJump is reset so that the new
        // timer can navigate.
        if (paused&&!privacyPending && !skipDisabled) {
            canJump = true;
            startCountDown(); // 重新开始倒计时
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any text containing the digit 0 hides the view, for example "0" or "10" but not "3";
            // exceptions here are swallowed.
            if (countdownText!=null&&countdownText.getText().toString().contains("0")){
                countdownText.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    /**
     * True while the privacy dialog is unanswered; it starts from the stored "one_show_weather"
     * flag and blocks onRestart from restarting the countdown.
     */
    boolean privacyPending;

    protected void initData(Bundle savedInstanceState) {
        ZodiacData.checkPhoneHomeSort(SplashActivity.this);

        // The default of true makes this block run on the first launch; the flag is cleared only
        // after every save, so an interruption before then repeats the seeding on the next launch.
        if (PrefsUtils.getBoolean(SplashActivity.this, "ONE_STARTV2", true)) {

            // Untagged sorts are deleted first so that the default records below replace them
            // instead of sitting beside them.
            List<SortBean> list = ZodiacData.loadUntaggedSorts();
            if (!FormatUtils.isListEmpty(list)) {
                for (SortBean bean : list) {
                    bean.delete();
                }
            }

//新增全部标签
            SortBean allSortBean = new SortBean();
            allSortBean.setName("全部");
            allSortBean.setAllSort(true);
            allSortBean.setDelete(false);
            allSortBean.setSortBagImg(0);
            allSortBean.setVersionCode(1);
            // Icons are indexed from the end of sortIconIds: 全部 takes length-2 and 默认 takes
            // length-1 (a length of 10 gives 8 and 9), while the other tags use the fixed indices
            // 1 to 5.
            allSortBean.setSortIcon(ZodiacData.sortIconIds.length - 2);
            allSortBean.save();

//新增默认标签
            SortBean defaluSortBeanItem = new SortBean();
            defaluSortBeanItem.setName("默认");
            defaluSortBeanItem.setDelete(false);
            defaluSortBeanItem.setSortBagImg(0);
            defaluSortBeanItem.setVersionCode(1);
            defaluSortBeanItem.setSortIcon(ZodiacData.sortIconIds.length - 1);

            defaluSortBeanItem.save();


//新增标签
            SortBean sortBeanLife = new SortBean();
            sortBeanLife.setName("生活");
            // The preset tags below are saved with delete set to true, unlike 全部 and 默认 above,
            // which use false.
            sortBeanLife.setDelete(true);
            sortBeanLife.setSortBagImg(0);
            sortBeanLife.setVersionCode(1);
            sortBeanLife.setSortIcon(1);
            sortBeanLife.save();
//新增标签
            SortBean sortBeanWork = new SortBean();
            sortBeanWork.setName("工作");
            sortBeanWork.setDelete(true);
            sortBeanWork.setSortBagImg(0);
            sortBeanWork.setVersionCode(1);
            sortBeanWork.setSortIcon(2);
            sortBeanWork.save();
//新增标签
            SortBean sortBeanStudaySort = new SortBean();
            sortBeanStudaySort.setName("学习");
            sortBeanStudaySort.setDelete(true);
            sortBeanStudaySort.setSortBagImg(0);
            sortBeanStudaySort.setVersionCode(1);
            sortBeanStudaySort.setSortIcon(3);
            sortBeanStudaySort.save();
//新增标签
            SortBean sortBeanBirthdaySort = new SortBean();
            sortBeanBirthdaySort.setName("生日");
            sortBeanBirthdaySort.setDelete(true);
            sortBeanBirthdaySort.setSortBagImg(0);
            sortBeanBirthdaySort.setVersionCode(1);
            sortBeanBirthdaySort.setSortIcon(4);
            sortBeanBirthdaySort.save();
//新增标签
            SortBean sortBeanAnniversarySort = new SortBean();
            sortBeanAnniversarySort.setName("纪念日");
            sortBeanAnniversarySort.setDelete(true);
            sortBeanAnniversarySort.setSortBagImg(0);
            sortBeanAnniversarySort.setVersionCode(1);
            sortBeanAnniversarySort.setSortIcon(5);
            sortBeanAnniversarySort.save();
//新增推荐纪念日
            SortBean dayBean = new SortBean();
            // A preset day card is filed under 默认 and marked with showHome 1.
            dayBean.setName("新中国成立");
            dayBean.setTagName("默认");
            dayBean.setMaleDate("1949-10-01");
            dayBean.setDelete(true);
            dayBean.setShowHome(1);
            dayBean.setVersionCode(1);
            dayBean.setSortBagImg(0);
            dayBean.setSortIcon(ZodiacData.sortIconIds.length - 1);
            dayBean.save();

//全部标签里的卡片挂载到默认标签里
            List<SortBean> sortsForName = ZodiacData.getSortsForTag("全部");
            if (!FormatUtils.isListEmpty(sortsForName)) {
                for (SortBean sortBean : sortsForName) {
                    sortBean.setVersionCode(defaluSortBeanItem.getVersionCode());
                    sortBean.setTagName(defaluSortBeanItem.getName());
                    sortBean.setSortIcon(defaluSortBeanItem.getSortIcon());
                    sortBean.setSortBagImg(defaluSortBeanItem.getSortBagImg());
                    // Keyed by the record's id, so each card is updated in place.
                    sortBean.saveOrUpdate("id = ?", sortBean.getId() + "");
                }
            }


            PrefsUtils.putBoolean(SplashActivity.this, "ONE_STARTV2", false);
        }

        DataBean.initXiGaun();
        // Both views are looked up before startLoading can run, so adContainer is set by the time
        // loadAd passes it to the ad dispatcher.
        adContainer = findViewById(R.id.ad_container);
        countdownText = findViewById(R.id.countdown_text);

        // 检查用户是否同意隐私政策
        privacyPending = PrefsUtils.getBoolean(SplashActivity.this, "one_show_weather", true);
        if (privacyPending) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onDisagree() {
                    // Declining closes the splash before any SDK is initialised or any ad is
                    // loaded.
                    finish(); // 退出应用
                }

                @Override
                public void onAgree() {

                    // Cleared before startLoading so that a later onRestart may restart the
                    // countdown.
                    privacyPending = false;

                    startLoading();

                    // Persisting false means that later launches skip the dialog and go straight
                    // to startLoading.
                    PrefsUtils.putBoolean(SplashActivity.this, "one_show_weather", false);
                }
            });
            dialog.show();
        } else {
            startLoading();
        }
    }

    boolean waitingPermission = false;

}
