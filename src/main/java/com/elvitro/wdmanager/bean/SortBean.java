/*
 * Holds one dated entry that LitePal persists, with its solar and lunar dates, repeat rule, end
 * date and display settings. getDifference turns the solar date into a day count measured from
 * ZodiacData.getDefaultBagName(). For a repeating entry whose count is negative, it moves the date
 * forward by whole repeat intervals and writes the row back with saveOrUpdate, so reading the
 * count can change and save state. isMemorialDay and compareTo both call getDifference, so sorting
 * a list can roll dates forward and save rows.
 */
package com.elvitro.wdmanager.bean;

import android.util.Log;

import com.elvitro.wdmanager.manager.ZodiacData;
import com.elvitro.wdmanager.utils.CalendarConverter;
import com.elvitro.wdmanager.utils.DateUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class SortBean extends LitePalSupport implements Serializable, Comparable<SortBean> {
    /**
     * Row key; getDifference matches it in the "id = ?" condition when it saves a rolled-forward
     * date.
     */
    private long id;
    /**
     * Solar date string; getDifference replaces it with each rolled-forward date and splits that
     * value on dashes into year, month and day.
     */
    private String maleDate;
    private boolean isMemorialDay;//是否是纪念日
    private boolean isSystem;//是否是系统纪念日
    private boolean isDelete;//是否删除
    private String name;
    /**
     * Last computed day count; getDifference overwrites it on every call, and its nested calls
     * pass their result back through this field.
     */
    private int difference;
    private String tagName = "";
    /**
     * Lunar date string, recomputed from the new solar date by CalendarConverter.solarToLunar when
     * male is 0 and the date rolls.
     */
    private String farmersDate;
    /**
     * Int flag; isOpenEndDate treats only 1 as enabled.
     */
    private int isOpenEndDate;
    private String endMaleDate;
    private String endFarmersDate;
    int repeat = 0;//重复间隔数量
    /**
     * A value outside 1 to 4 makes getDifference advance by the day unit.
     */
    int repeatTime = 0;//重复的类型  1 年 2 月  3 周  4 天
    /**
     * MALE_DATE and NO_MALE_DATE hold the 1 and 0 values this field takes.
     */
    int male = 1;//是否使用公历日期
    int showHome = 0;//是否在主页显示
    private boolean isAllSort;
    int top = 0;//置顶显示
    /**
     * compareTo adds 1 to this entry's day count when this is 1, the value of ADD.
     */
    int addDay = 0;//加一天 默认不加一天
    int isPhoneHomeShow = 0;//手机桌面 都不显示

    private String repeatMaleDate;
    private String repeatFarmersDate;
    /**
     * isFullScreen returns true for 0, the FULL constant, so the int default means full screen.
     */
    private int fullScreen;//全屏显示

    private int sortBagImg;
    private int sortIcon;
    private int textSize;
    private String textColor;

    private String bagImage;//背景图片
    private int bagImageBlur;//背景图片模糊

    private int versionCode;//版本号

    private boolean isMilestone =true;



    public int getAddDay() {
        return addDay;
    }

    public String getBagImage() {
        return bagImage;
    }

    public int getBagImageBlur() {
        return bagImageBlur;
    }

    /**
     * Rolls forward only when repeat and repeatTime are both nonzero and the count is negative. It
     * then adds one interval to maleDate, refreshes farmersDate for lunar entries and recounts. A
     * count that is still negative triggers another call, which adds another interval. Example:
     * repeat 2 with repeatTime 3 passes 2 and the week unit to DateUtils.addDate on each pass.
     */
    public int getDifference() {
        difference = DateUtils.daysBetween(ZodiacData.getDefaultBagName(), getMaleDate());
        if (repeat != 0) {
            if (repeatTime != 0) {
                if (difference < 0) {
                    // The day unit is the default, so a repeatTime outside 1 to 4 still advances
                    // by repeat days.
                    String repeatDate = DateUtils.addDate(getMaleDate(), repeat, "天");
                    if (repeatTime == 1) {
                        repeatDate = DateUtils.addDate(getMaleDate(), repeat, "年");
                    } else if (repeatTime == 2) {
                        repeatDate = DateUtils.addDate(getMaleDate(), repeat, "月");
                    } else if (repeatTime == 3) {
                        repeatDate = DateUtils.addDate(getMaleDate(), repeat, "周");
                    } else if (repeatTime == 4) {
                        repeatDate = DateUtils.addDate(getMaleDate(), repeat, "天");
                    }
                    setMaleDate(repeatDate);
                    // For a lunar entry (male 0), the one whose lunar date is shown, the lunar date
                    // is recomputed from the new solar date so both stay in step; the split
                    // assumes a yyyy-MM-dd style date with three dash parts.
                    if (getMale() == 0) {
                        setFarmersDate(CalendarConverter.solarToLunar(Integer.valueOf(repeatDate.split("-")[0]), Integer.valueOf(repeatDate.split("-")[1]), Integer.valueOf(repeatDate.split("-")[2])));
                    }
                    difference = DateUtils.daysBetween(ZodiacData.getDefaultBagName(), getMaleDate());
                    if (difference < 0) {
                        // Its return value is dropped because the nested call leaves its count in
                        // the difference field, which this frame then returns. The log line runs
                        // after it returns, so it prints the final count.
                        getDifference();
                        Log.e("getDifference", "循环执行" + difference);
                    } else {
                        // Only the innermost frame, whose count first becomes non-negative, saves
                        // the row matched by id.
                        SortBean.this.saveOrUpdate("id = ?", getId() + "");
                    }
                }
            }
        }
        return difference;
    }

    /**
     * Day count from ZodiacData.getDefaultBagName() to endMaleDate, with no repeat handling.
     */
    public int getEndDateDiff() {
        return DateUtils.daysBetween(ZodiacData.getDefaultBagName(), getEndMaleDate());
    }

    public String getEndFarmersDate() {
        return endFarmersDate;
    }

    public String getEndMaleDate() {
        return endMaleDate;
    }

    public String getFarmersDate() {
        return farmersDate;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public long getId() {
        return id;
    }

    public int getIsOpenEndDate() {
        return isOpenEndDate;
    }

    public int getMale() {
        return male;
    }

    public String getMaleDate() {
        return maleDate;
    }

    public String getName() {
        return name;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getRepeatFarmersDate() {
        return repeatFarmersDate;
    }

    public String getRepeatMaleDate() {
        return repeatMaleDate;
    }

    public int getRepeatTime() {
        return repeatTime;
    }

    public int getShowHome() {
        return showHome;
    }

    public int getSortBagImg() {
        return sortBagImg;
    }

    public int getSortIcon() {
        return sortIcon;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTop() {
        return top;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isAllSort() {
        return isAllSort;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isFullScreen() {
        return fullScreen == 0;
    }

    /**
     * Stores and returns whether getDifference is negative, so it can roll a repeating date and
     * save it.
     */
    public boolean isMemorialDay() {
        return isMemorialDay = getDifference() < 0;
    }

    public boolean isMilestone() {
        return isMilestone;
    }

    /**
     * True only when the end-date flag is 1 and getEndDateDiff is zero or negative.
     */
    public boolean isOpenEndDate() {
        return getIsOpenEndDate() == 1 && getEndDateDiff() <= 0;
    }

    public int isPhoneHomeShow() {
        return isPhoneHomeShow;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setAddDay(int addDay) {
        this.addDay = addDay;
    }

    public void setAllSort(boolean allSort) {
        isAllSort = allSort;
    }

    public void setBagImage(String bagImage) {
        this.bagImage = bagImage;
    }

    public void setBagImageBlur(int bagImageBlur) {
        this.bagImageBlur = bagImageBlur;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDifference(boolean memorialDay) {
        isMemorialDay = memorialDay;
    }

    public void setEndFarmersDate(String endFarmersDate) {
        this.endFarmersDate = endFarmersDate;
    }

    public void setEndMaleDate(String endMaleDate) {
        this.endMaleDate = endMaleDate;
    }

    public void setFarmersDate(String farmersDate) {
        this.farmersDate = farmersDate;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsOpenEndDate(int isOpenEndDate) {
        this.isOpenEndDate = isOpenEndDate;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public void setMaleDate(String maleDate) {
        this.maleDate = maleDate;
    }

    public void setMemorialDay(boolean memorialDay) {
        isMemorialDay = memorialDay;
    }

    public void setMilestone(boolean milestone) {
        isMilestone = milestone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneHomeShow(int phoneHomeShow) {
        isPhoneHomeShow = phoneHomeShow;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setRepeatFarmersDate(String repeatFarmersDate) {
        this.repeatFarmersDate = repeatFarmersDate;
    }

    public void setRepeatMaleDate(String repeatMaleDate) {
        this.repeatMaleDate = repeatMaleDate;
    }

    public void setRepeatTime(int repeatTime) {
        this.repeatTime = repeatTime;
    }

    public void setShowHome(int showHome) {
        this.showHome = showHome;
    }

    public void setSortBagImg(int sortBagImg) {
        this.sortBagImg = sortBagImg;
    }

    public void setSortIcon(int sortIcon) {
        this.sortIcon = sortIcon;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    public static final int SHOW = 1;
    public static final int HIDE = 0;

    public static final int ADD = 1;
    public static final int NO_ADD = 0;
    public static final int MALE_DATE = 1;
    public static final int NO_MALE_DATE = 0;

    public static final int NO_FULL = 1;
    public static final int FULL = 0;


    /**
     * Orders entries by the absolute value of their day count, plus 1 for each entry whose addDay
     * is 1, so the nearest date comes first whether it is past or future. Example: counts of -3
     * with addDay 1 and 5 give 4 - 5 = -1, so this entry sorts first.
     */
    @Override
    public int compareTo(SortBean other) {
        int firstDay = Math.abs(this.getDifference());
        int secondDay = Math.abs(other.getDifference());
        if (this.getAddDay() == 1) {
            firstDay = firstDay + 1;
        }
        if (other.getAddDay() == 1) {
            secondDay = secondDay + 1;
        }
        return firstDay - secondDay;
    }


    public void setDifference(int day) {
        difference = day;
    }

    public void setMemorialDay(int memorialDay) {
        difference = memorialDay;
    }


}
