/* Stand-in for the device's calendar provider (authority com.android.calendar), registered with Robolectric by the start command and the tests; written for this project; not the platform's code. */
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the rows of the calendars, events and reminders tables in an in-memory SQLite database
 * and gives them back as they were stored. Uris are content://com.android.calendar/&lt;table&gt;
 * or .../&lt;table&gt;/&lt;id&gt;; query parameters (such as caller_is_syncadapter) are ignored.
 * A column the tables do not have yet is added when a value for it first arrives.
 */
public class CalendarProvider2 extends ContentProvider {

    private static final String AUTHORITY = "com.android.calendar";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database exists only in memory and starts empty on each onCreate, unlike the
        // platform provider, which keeps its rows in a database file.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (" + CalendarContract.Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CalendarContract.Calendars.NAME + " TEXT, "
                + CalendarContract.Calendars.ACCOUNT_NAME + " TEXT, "
                + CalendarContract.Calendars.ACCOUNT_TYPE + " TEXT, "
                + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                + CalendarContract.Calendars.OWNER_ACCOUNT + " TEXT, "
                + CalendarContract.Calendars._SYNC_ID + " TEXT, "
                + CalendarContract.Calendars.VISIBLE + " INTEGER, "
                + CalendarContract.Calendars.SYNC_EVENTS + " INTEGER, "
                + CalendarContract.Calendars.CALENDAR_COLOR + " INTEGER, "
                + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER, "
                + CalendarContract.Calendars.CALENDAR_TIME_ZONE + " TEXT, "
                + CalendarContract.Calendars.CAN_ORGANIZER_RESPOND + " INTEGER)");
        db.execSQL("CREATE TABLE events (" + CalendarContract.Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CalendarContract.Events.CALENDAR_ID + " INTEGER, "
                + CalendarContract.Events.TITLE + " TEXT, "
                + CalendarContract.Events.DESCRIPTION + " TEXT, "
                + CalendarContract.Events.EVENT_LOCATION + " TEXT, "
                + CalendarContract.Events.DTSTART + " INTEGER, "
                + CalendarContract.Events.DTEND + " INTEGER, "
                + CalendarContract.Events.DURATION + " TEXT, "
                + CalendarContract.Events.RRULE + " TEXT, "
                + CalendarContract.Events.EVENT_TIMEZONE + " TEXT, "
                + CalendarContract.Events.HAS_ALARM + " INTEGER)");
        db.execSQL("CREATE TABLE reminders (" + CalendarContract.Reminders._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CalendarContract.Reminders.EVENT_ID + " INTEGER, "
                + CalendarContract.Reminders.MINUTES + " INTEGER, "
                + CalendarContract.Reminders.METHOD + " INTEGER)");
        return true;
    }

    /**
     * The table a uri names: its first path segment.
     */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 1 && segments.size() <= 2) {
            String table = segments.get(0);
            if ("calendars".equals(table) || "events".equals(table) || "reminders".equals(table)) {
                return table;
            }
        }
        // Only these three tables are served, so uris the platform provider accepts, such as
        // instances or attendees, throw here.
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /**
     * The selection, narrowed to the row id when the uri ends with one.
     */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id = ?";
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = uri.getPathSegments().get(1);
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    /**
     * Adds the columns of values the table does not have yet.
     */
    private void addMissingColumns(String table, ContentValues values) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        for (String key : values.keySet()) {
            if (!columns.contains(key)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + key.replace("\"", "\"\"") + "\"");
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        addMissingColumns(table, values);
        // Rows go in without the checks the platform provider makes on new events, which the
        // platform documents as needing a start time, a time zone, a calendar id, and an end time
        // or duration.
        long id = db.insert(table, null, values);
        if (id < 0) {
            return null;
        }
        return ContentUris.withAppendedId(Uri.parse("content://" + AUTHORITY + "/" + table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        addMissingColumns(table, values);
        return db.update(table, values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        String table = table(uri);
        return (uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + table;
    }
}
