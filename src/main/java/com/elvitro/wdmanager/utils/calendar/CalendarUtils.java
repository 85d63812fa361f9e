package com.elvitro.wdmanager.utils.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Reminder events in the device calendar (CalendarContract), kept in the local account calendar
 * that CalendarUris describes; the calendar is created on first use. Times are in seconds.
 * Without calendar permission nothing is written and nothing is deleted.
 */
public class CalendarUtils {

    /**
     * The events one call created.
     */
    public static class AddedEvents {
        private final List<CalendarEvent> events = new ArrayList<>();

        public List<CalendarEvent> getEvents() {
            return events;
        }

        public static class CalendarEvent {
            private final long id;

            public CalendarEvent(long id) {
                this.id = id;
            }

            /**
             * The event's row id in the calendar provider, as deleteEvent takes it.
             */
            public long getId() {
                return id;
            }
        }
    }

    /**
     * Inserts an event from startSec to endSec with an alert remindMinutes before its start and
     * returns it. recurrenceType 0 is a single event, 1-5 repeat as EventTimes.recurrenceRule
     * describes until recurrenceEndSec (0 = without end). timeZone null is the device's zone.
     * The result is empty, never null, when the calendar cannot be written.
     */
    public static AddedEvents addEvent(Context context, String title, String description, long startSec, long endSec,
                                       int remindMinutes, int recurrenceType, String location, String timeZone, long recurrenceEndSec) {
        AddedEvents result = new AddedEvents();
        if (!hasCalendarPermission(context)) {
            return result;
        }
        long calendarId = obtainCalendarId(context);
        if (calendarId < 0) {
            return result;
        }
        long startMillis = EventTimes.toCalendar(startSec).getTimeInMillis();
        long endMillis = EventTimes.toCalendar(endSec).getTimeInMillis();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // A repeating event has a duration instead of an end.
        if (recurrenceType == 0) {
            event.put(CalendarContract.Events.DTEND, endMillis);
        } else {
            event.put(CalendarContract.Events.RRULE, EventTimes.recurrenceRule(recurrenceType, recurrenceEndSec));
            event.put(CalendarContract.Events.DURATION, EventTimes.durationString(startMillis, endMillis));
        }
        event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone != null ? timeZone : TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri eventUri = resolver.insert(CalendarUris.eventsUri, event);
        if (eventUri == null) {
            return result;
        }
        long eventId = ContentUris.parseId(eventUri);

        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarUris.remindersUri, reminder);

        result.getEvents().add(new AddedEvents.CalendarEvent(eventId));
        return result;
    }

    /**
     * Deletes an event and its reminders; returns the number of events deleted, 0 for an id
     * that no longer exists.
     */
    public static int deleteEvent(Context context, String eventId) {
        if (!hasCalendarPermission(context)) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(CalendarUris.remindersUri, CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{eventId});
        return resolver.delete(ContentUris.withAppendedId(CalendarUris.eventsUri, Long.parseLong(eventId)), null, null);
    }

    private static boolean hasCalendarPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Id of the account calendar, created when missing; -1 when there is no calendar provider or
     * it refuses the calendar.
     */
    private static long obtainCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CalendarUris.calendarsUri, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CalendarUris.accountName, CalendarUris.exchangeAccountType}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }

        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CalendarUris.accountName);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, CalendarUris.accountName);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarUris.exchangeAccountType);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarUris.accountLabel);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, CalendarUris.accountEmail);
        calendar.put(CalendarContract.Calendars._SYNC_ID, CalendarUris.syncId);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        calendar.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Only a sync adapter may create calendars, so the insert is made as one for the account.
        Uri uri = CalendarUris.calendarsUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CalendarUris.accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarUris.exchangeAccountType)
                .build();
        Uri calendarUri = resolver.insert(uri, calendar);
        return calendarUri == null ? -1 : ContentUris.parseId(calendarUri);
    }
}
