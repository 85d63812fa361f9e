/*
 * Holds shared settings for the Android calendar provider: content URIs for calendars, events,
 * instances and reminders, plus account name, email, type, label and sync id values.
 */
package com.elvitro.wdmanager.utils.calendar;

import android.net.Uri;
import android.provider.CalendarContract;

public class CalendarUris {
    public static final Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
    public static final Uri eventsUri = CalendarContract.Events.CONTENT_URI;
    public static final Uri instancesUri = CalendarContract.Instances.CONTENT_URI;
    public static final Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;

    /**
     * These fields are public and non-final, so any code can reassign them.
     */
    public static String accountName = "test";
    public static String accountEmail =  "test@gmail.com";
    public static String exchangeAccountType =  "com.android.exchange";
    public static String accountLabel =  "测试账户";
    public static String syncId =  "700";

}
