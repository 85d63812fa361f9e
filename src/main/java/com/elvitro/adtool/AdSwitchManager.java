/*
 * Holds the provider-order switches and the ad unit id lists, and decides from stored preferences
 * whether ads may be shown. shouldShowAd reads the OPEN_AD flag and a first-seen timestamp through
 * PrefsHelper. The open-ad counter under OPEN_AD_SWITCH is read, decremented and reset here.
 */
package com.elvitro.adtool;

import android.content.Context;

public class AdSwitchManager {

    /**
     * With both fields at 0 the dispatcher always tries Csj first and falls back to Gdt; changing
     * either value swaps the order.
     */
    public static int providerType = 0;
    public static int providerTypeCsj = 0;
    public static boolean isOpenAd;//开屏 插屏是否可显示定位 (置为true时可显示)
    public static final String[] placeholderIds = {"112584933702"};
    public static final String[] bannerIds = {"125376204830", "181285523671", "184935856959"};
    public static final String[] interstitialIds = {"9874000012"};
    public static final String[] rewardIds = {"948720436"};
    public static boolean adDisabled = false;

    private static final String KEY_OPEN_AD_SWITCH = "OPEN_AD_SWITCH";

    /**
     * 获取开屏广告开关次数
     */
    public static int getOpenAdSwitch(Context context) {
        // This value is returned when the key has never been written; providers also reset the
        // counter to 3 after showing an interstitial.
        int adSwitchCount = 3;
        return PrefsHelper.getInt(context, KEY_OPEN_AD_SWITCH, adSwitchCount);
    }

    /**
     * Compares now with the stored time through DateFormatUtils.diffDates and uses only the fourth
     * element of the returned array, which must exceed 1.
     */
    private static boolean checkDifference(String sharedPredTime) {
        String currentTime = DateFormatUtils.formatDate(DateFormatUtils.datePattern);
        int difference = DateFormatUtils.diffDates(currentTime, sharedPredTime)[3];
        AdLog.logWithTag("Difference", difference + "  " + sharedPredTime);
        return difference > 1;
    }

    public static boolean shouldShowAd(Context context) {
        isOpenAd = PrefsHelper.getBoolean(context, "OPEN_AD", false);//获取判断是否可插屏广告的标识
        // A stored OPEN_AD of true allows ads at once, bypassing both the time check and
        // adDisabled.
        if (isOpenAd) {
            return true;
        }
        String sharedPredTime = PrefsHelper.getString(context, "SHOW_TIME_WDMANGER", null);
        // The timestamp is written only when it is absent, so later calls measure from this first
        // stored time; on the very first call it is compared with itself.
        if (sharedPredTime == null) {
            sharedPredTime = DateFormatUtils.formatDate(DateFormatUtils.datePattern);
            PrefsHelper.putString(context, "SHOW_TIME_WDMANGER", sharedPredTime); // 如果本地没有存储的时间，则使用当前时间的默认值
        }
        return checkDifference(sharedPredTime) && !adDisabled; // 如果条件满足且广告没有被禁用，则执行显示广告的逻辑
    }

    /**
     * 开屏广告开关次数减1
     */
    public static void decrementOpenAdSwitch(Context context) {
        try {
            // Example: a stored 3, or no stored value, becomes 2. Any exception from preferences
            // is swallowed.
            PrefsHelper.putInt(context, KEY_OPEN_AD_SWITCH, getOpenAdSwitch(context) - 1);
        } catch (Exception ignore) {
        }
    }

    /**
     * 设置开屏广告开关次数
     */
    public static void setOpenAdSwitch(Context context, int count) {
        try {
            PrefsHelper.putInt(context, KEY_OPEN_AD_SWITCH, count);
        } catch (Exception ignore) {
        }
    }

}
