/*
 * Static helpers that act on the LitePal tables for config, drink records, weight records and
 * reminders, and that keep device calendar events in step with the stored reminders. Each reminder
 * row stores the ids of the calendar events made for it, and updating a reminder deletes those
 * events, clears the ids and then adds new events for the coming 14 days. updateAllDrinkWaterWarn
 * runs that work on a new thread and checks the config's calendar flag first. The remaining
 * methods save or update rows by id and run date or month queries, some of them sorted by
 * timestamp.
 */
package com.elvitro.wdmanager.bean;

import android.content.Context;
import android.util.Log;

import com.elvitro.adtool.http.FormatUtils;
import com.elvitro.wdmanager.R;
import com.elvitro.wdmanager.utils.DateUtils;
import com.elvitro.wdmanager.utils.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class DrinkWaterData {

    //饮品图片资源
    public static int[] drink_waterImgArray = {
            R.mipmap.drink_0, R.mipmap.drink_1, R.mipmap.drink_2, R.mipmap.drink_3, R.mipmap.drink_4,
            R.mipmap.drink_5, R.mipmap.drink_6, R.mipmap.drink_7, R.mipmap.drink_8, R.mipmap.drink_9,
            R.mipmap.drink_10, R.mipmap.drink_11, R.mipmap.drink_12, R.mipmap.drink_13, R.mipmap.drink_14,
            R.mipmap.drink_15, R.mipmap.drink_16, R.mipmap.drink_17, R.mipmap.drink_18, R.mipmap.drink_19

    };

    /**
     * Same length (20) and order as drink_waterImgArray, so one position picks both a drink's name
     * and its image, as getDrinkWaterTypes relies on.
     */
    public static String[] drink_waterTextArray = {
            "矿泉水", "茶", "豆浆", "奶茶", "咖啡",
            "可乐", "汤", "酒水", "牛奶",
            "酸奶", "橙汁", "蜂蜜水", "粥", "红糖水",
            "苏打水", "柠檬水", "酸梅汁", "苹果汁", "汽水", "其他"
    };
    /**
     * Default reminder times; initDrinkWaterWarn seeds one reminder per entry, four in all, but
     * only when the table is empty.
     */
    private static String[] warnTimes = {"08:00", "12:00", "16:00", "20:00"};

    /***************************************************** 设置 ************************************************************/


    /**
     * 当前日期
     *
     * @return
     */
    public static String getCurrentDate() {
        // Formatted with DATE_PATTERN, the same pattern that record dates and the reminder loop
        // use, so string comparisons against stored dates line up.
        return DateUtils.formatNow(DateUtils.DATE_PATTERN);
    }



    /**
     * Every call reads the config through getDrinkWaterConfig, which may create and save a default
     * row first.
     */
    public static void setDrinkWaterRecord() {
        DrinkWaterConfig config = DrinkWaterData.getDrinkWaterConfig();
        String currentDate = getCurrentDate();
        // A null curDate never equals today, so on a fresh config a record is saved.
        if (!currentDate.equals(config.getCurDate())) {
            DrinkWaterRecord record = new DrinkWaterRecord();
            record.setDate(currentDate);
            record.setTimestamp(DateUtils.toTimestamp(currentDate, DateUtils.DATE_PATTERN));
            record.setWaterYield(config.getGoalWaterYield());
            DrinkWaterData.saveDrinkWaterRecord(record);
        }
    }


    /**
     * ---------------------------->更新数据库的内容
     *
     * @param drinkWaterConfig
     */
    public static void updateDrinkWaterConfig(DrinkWaterConfig drinkWaterConfig) {
        // LitePal updates the row whose id matches, or saves a new row when none matches.
        drinkWaterConfig.saveOrUpdate("id = ?", "" + drinkWaterConfig.getId());
    }

    /**
     * Deletes only the calendar events in the given list, on a background thread; no reminder row
     * is changed, so stored event ids are left as they were.
     */
    public static void deleteAdapterDrinkWater(final Context context, final ArrayList<Long> eventIdList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (eventIdList != null && eventIdList.size() > 0) {
                    for (Long eventId : eventIdList) {
                        Log.e("deleteDrinkWaterWarn: ", eventId + "");
                        CalendarUtils.deleteEvent(context, eventId + "");
                    }
                }
            }
        }).start();

    }

    public static void deleteAllDrinkWaterWarn(Context context) {
        // findAll returns every reminder row, and each one goes through deleteDrinkWaterWarn.
        ArrayList<DrinkWaterWarnBean> drinkWaterWarnBeans = (ArrayList<DrinkWaterWarnBean>) LitePal.findAll(DrinkWaterWarnBean.class);
        if (!FormatUtils.isListEmpty(drinkWaterWarnBeans)) {
            for (DrinkWaterWarnBean bean : drinkWaterWarnBeans) {
                deleteDrinkWaterWarn(context, bean);
            }
        }
    }

    /**
     * Works on the calling thread and saves the bean itself, so callers need not save it again.
     */
    public static void deleteDrinkWaterWarn(Context context, DrinkWaterWarnBean bean) {
        //已经创建了，需要删除
        ArrayList<Long> list = bean.getEventIdList();
        if (list != null && list.size() > 0) {
            for (Long eventId : list) {
                Log.e("deleteDrinkWaterWarn: ", eventId + "");
                CalendarUtils.deleteEvent(context, eventId + "");
            }
        }
        // The ids are cleared and saved even when the list was empty, so the stored row never
        // keeps ids of events that were just deleted.
        bean.setEventIds("");
        updateDrinkWaterWarnBean(bean);
    }

    /**
     * Database reads and calendar calls run on a new thread, and the caller returns before they
     * finish.
     */
    public static void updateAllDrinkWaterWarn(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the config flag is off, every reminder row keeps its open state but loses
                // its calendar events.
                boolean isOpenCalendarEvent = getDrinkWaterConfig().isOpenCalendarEvent();
                if (!isOpenCalendarEvent) {
                    //不允许打开提醒，删除所有已创建的事件
                    deleteAllDrinkWaterWarn(context);
                } else {
                    ArrayList<DrinkWaterWarnBean> drinkWaterWarnBeans = (ArrayList<DrinkWaterWarnBean>) LitePal.findAll(DrinkWaterWarnBean.class);
                    //更新提醒
                    if (!FormatUtils.isListEmpty(drinkWaterWarnBeans)) {
                        for (DrinkWaterWarnBean bean : drinkWaterWarnBeans) {
                            updateDrinkWaterWarn(context, bean);
                        }
                    }
                }
            }
        }).start();

    }


    /**
     * 更新喝水提醒的事件 ： 14天
     *
     * @param bean
     */
    public static void updateDrinkWaterWarn(Context context, DrinkWaterWarnBean bean) {
        //先删除已创建的事件
        deleteDrinkWaterWarn(context, bean);
        //如果关闭的，就不更新或插入
        if (!bean.isOpen()) {

            // The bean has already been saved with empty event ids by deleteDrinkWaterWarn, so a
            // closed reminder is left with no events.
            return;
        }

        // Clears ids again so that addEventId starts from an empty list.
        bean.setEventIds("");
        //今天
        String curDate = DateUtils.formatNow(DateUtils.DATE_PATTERN);
        //周
        String weekStr = bean.getWeekStr();
        // Covers tomorrow through 14 days ahead; j starts at 1, so today gets no event.
        for (int j = 1; j <= 14; j++) {
            String date = DateUtils.addDate(curDate, j, "天");
            String weekName = DateUtils.getWeekName(date);
            // Matches against the weekday names from getWeekStr; for weekOpen "1, 0, 1, 1, 1, 1,
            // 1", a date whose weekday is 周一 is skipped. The event time is the date plus the
            // bean's "HH:mm" and ":00", so "08:00" gives date + " 08:00:00".
            if (weekStr.contains(weekName)) {
                //插入日程提醒
                String dateTime = date + " " + bean.getTime() + ":00";

                //转时间戳
                long timestamp = DateUtils.toTimestamp(dateTime, DateUtils.DATE_TIME_PATTERN);
                String body = "【喝水小管家】请记得按时喝水哦~";

                // Each id of the added events is appended to the bean, and those ids are what
                // deleteDrinkWaterWarn removes next time.
                List<CalendarUtils.AddedEvents.CalendarEvent> calendarEvents = CalendarUtils.addEvent(context, body, "", timestamp, timestamp + 10 * 60, 0, 0, "喝水小管家提醒", null, 0L).getEvents();
                if (!FormatUtils.isListEmpty(calendarEvents)) {
                    for (CalendarUtils.AddedEvents.CalendarEvent event : calendarEvents) {
                        bean.addEventId(event.getId() + "");
                    }
                }

            }
        }
        // Saves all ids collected over the 14 days in a single write.
        updateDrinkWaterWarnBean(bean);
    }

    /**
     * Builds unsaved records used as a drink-type list: one per entry in drink_waterTextArray,
     * with imagePos set to its index.
     */
    public static ArrayList<DrinkWaterRecord> getDrinkWaterTypes() {
        ArrayList<DrinkWaterRecord> drinkWaterRecords = new ArrayList<>();
        for (int i = 0; i < drink_waterTextArray.length; i++) {
            DrinkWaterRecord waterRecord = new DrinkWaterRecord();
            waterRecord.setTitle(drink_waterTextArray[i]);
            waterRecord.setImagePos(i);
            drinkWaterRecords.add(waterRecord);
        }
        return drinkWaterRecords;
    }


    /**
     * Four open reminders are seeded, and since week and weekOpen default to all seven days, each
     * one fires every day.
     */
    public static void initDrinkWaterWarn(Context context) {
        ArrayList<DrinkWaterWarnBean> drinkWaterWarnBeans = (ArrayList<DrinkWaterWarnBean>) LitePal.findAll(DrinkWaterWarnBean.class);
        if (FormatUtils.isListEmpty(drinkWaterWarnBeans)) {
            for (int i = 0; i < warnTimes.length; i++) {
                DrinkWaterWarnBean bean = new DrinkWaterWarnBean();
                bean.setOpen(true);
                bean.setTime(warnTimes[i]);
                // The timestamp comes from the time of day alone and gives findAllWarnBean its
                // ascending order.
                bean.setTimestamp(DateUtils.toTimestamp(warnTimes[i], DateUtils.TIME_PATTERN));
                saveDrinkWaterWarnBean(bean);

            }
        }
    }

    /**
     * Each call queries the table, so changes made on a returned object stay in memory until
     * updateDrinkWaterConfig saves them.
     */
    public static DrinkWaterConfig getDrinkWaterConfig() {
        ArrayList<DrinkWaterConfig> drinkWaterConfigs = (ArrayList<DrinkWaterConfig>) LitePal.findAll(DrinkWaterConfig.class);
        // Defaults apply only when the table is empty; other fields keep Java defaults, such as
        // sex 0 and the isSetting flag false.
        if (FormatUtils.isListEmpty(drinkWaterConfigs)) {
            DrinkWaterConfig drinkWaterConfig = new DrinkWaterConfig();
            drinkWaterConfig.setSelPos(0);
            drinkWaterConfig.setSelTitle("矿泉水");
            drinkWaterConfig.setHeight(170);
            drinkWaterConfig.setWeight(60);
            drinkWaterConfig.setSettingWaterYield(250f);
            drinkWaterConfig.setGoalWaterYield(1000);
            drinkWaterConfig.setWakeUpTime("07:30");
            drinkWaterConfig.setBedtime("22:00");

            drinkWaterConfig.setOpenCalendarEvent(true);
            drinkWaterConfig.save();
            return drinkWaterConfig;
        }
        // When more than one row exists, the first one found is used.
        return drinkWaterConfigs.get(0);
    }


    /**
     * Maps an hour to a period of the day: 0–6 gives 凌晨, 7–11 上午, 12–13 中午, 14–19 下午, and any
     * other hour 晚上; "13:30" gives 中午 and "20:00" gives 晚上.
     */
    public static String getAMAtPM(String time) {
        if (time == null) {
            return "";
        }
        // Only the part before the first ":" is parsed; a part that isn't a number throws
        // NumberFormatException.
        String[] times = time.split(":");
        int hour = Integer.valueOf(times[0]);
        if (hour >= 0 && hour <= 6) {
            return "凌晨";
        } else if (hour > 6 && hour <= 11) {
            return "上午";
        } else if (hour > 11 && hour <= 13) {
            return "中午";
        } else if (hour > 13 && hour <= 19) {
            return "下午";
        } else {
            return "晚上";
        }
    }


    /***************************************************** 数据库 ************************************************************/

    public static void saveDrinkWaterRecord(DrinkWaterRecord drinkWaterRecord) {
        drinkWaterRecord.save();
    }

    public static void updateDrinkWaterRecord(DrinkWaterRecord drinkWaterRecord) {
        // Updates the row with the same id, or saves a new one when none matches.
        drinkWaterRecord.saveOrUpdate("id = ?", "" + drinkWaterRecord.getId());
    }

    public static void saveDrinkWeightRecord(WeightRecord weightRecord) {
        weightRecord.save();
    }

    public static void updateDrinkWeightRecord(WeightRecord weightRecord) {
        weightRecord.saveOrUpdate("id = ?", "" + weightRecord.getId());
    }

    public static void saveDrinkWaterWarnBean(DrinkWaterWarnBean drinkWaterWarnBean) {
        drinkWaterWarnBean.save();
    }

    public static void updateDrinkWaterWarnBean(DrinkWaterWarnBean drinkWaterWarnBean) {
        drinkWaterWarnBean.saveOrUpdate("id = ?", "" + drinkWaterWarnBean.getId());
    }

    public static List<DrinkWaterWarnBean> findDrinkWaterWarnBean(String time) {
        // LitePal matches the time text exactly, so "8:00" does not find a reminder stored as
        // "08:00".
        List<DrinkWaterWarnBean> beans = LitePal.where("time = ?", time).find(DrinkWaterWarnBean.class);
        if (beans == null) {
            beans = new ArrayList<>();
        }
        return beans;
    }

    /**
     * 按时间排序
     *
     * @return List<DrinkWaterWarnBean>
     */
    public static List<DrinkWaterWarnBean> findAllWarnBean() {
        // Sorted in ascending order of timestamp, which is the time of day set by
        // initDrinkWaterWarn.
        List<DrinkWaterWarnBean> beans = LitePal.findAll(DrinkWaterWarnBean.class);
        Collections.sort(beans, new Comparator<DrinkWaterWarnBean>() {
            @Override
            public int compare(DrinkWaterWarnBean o1, DrinkWaterWarnBean o2) {
                //升序
                return (int) (o1.getTimestamp() - o2.getTimestamp());
            }
        });
        return beans;
    }

    /**
     * 按时间排序
     *
     * @param date
     * @return
     */
    public static List<DrinkWaterRecord> findDayRecord(String date) {
        List<DrinkWaterRecord> records = LitePal.where("date = ?", date + "").find(DrinkWaterRecord.class);
        // Newest first: the comparator subtracts o1 from o2.
        Collections.sort(records, new Comparator<DrinkWaterRecord>() {
            @Override
            public int compare(DrinkWaterRecord o1, DrinkWaterRecord o2) {
                //降序
                return (int) (o2.getTimestamp() - o1.getTimestamp());
            }
        });
        return records;
    }

    /**
     * 根据日期查询
     *
     * @param date
     * @return
     */
    public static List<DrinkWaterRecord> findWeekRecord(String date) {
        // Runs the same date query as findDayRecord but leaves the rows in database order.
        List<DrinkWaterRecord> records = LitePal.where("date = ?", date + "").find(DrinkWaterRecord.class);

        return records;
    }

    public static List<DrinkWaterRecord> findYearAndMonthRecord(String yearAndMonth) {
        // Filters on the yearAndMonth column, so only records whose yearAndMonth was set are
        // found; the results come back newest first.
        List<DrinkWaterRecord> records = LitePal.where("yearAndMonth = ?", yearAndMonth + "").find(DrinkWaterRecord.class);
        Collections.sort(records, new Comparator<DrinkWaterRecord>() {
            @Override
            public int compare(DrinkWaterRecord o1, DrinkWaterRecord o2) {
                //降序
                return (int) (o2.getTimestamp() - o1.getTimestamp());
            }
        });

        return records;
    }


}
