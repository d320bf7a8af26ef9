package com.tellevan.mob.longhbao.schedule;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * The host's system calendar provider (Robolectric has none), the part apps use: calendars, events and reminders in
 * an in-memory SQLite database. As on Android: the calendar permissions are needed, only a sync adapter may add a
 * calendar, and deleting a calendar deletes its events and their reminders.
 * Register with {@code Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY)}.
 */
public class CalendarProviderStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT,"
                + " account_type TEXT, calendar_displayName TEXT, ownerAccount TEXT, visible INTEGER, sync_events INTEGER,"
                + " calendar_color INTEGER, calendar_access_level INTEGER, calendar_timezone TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                + " eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, duration TEXT, rrule TEXT,"
                + " eventTimezone TEXT, allDay INTEGER, hasAlarm INTEGER)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, minutes INTEGER, method INTEGER)");
        return true;
    }

    private String table(Uri uri, String permission) {
        if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: requires " + permission);
        }
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri, Manifest.permission.READ_CALENDAR), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri, Manifest.permission.WRITE_CALENDAR);
        if (table.equals("calendars") && !"true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))) {
            throw new IllegalArgumentException("only a sync adapter may insert a calendar");
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String table = table(uri, Manifest.permission.WRITE_CALENDAR);
        if (table.equals("calendars")) {
            String ids = "SELECT _id FROM calendars" + (selection == null ? "" : " WHERE " + selection);
            String events = "SELECT _id FROM events WHERE calendar_id IN (" + ids + ")";
            db.execSQL("DELETE FROM reminders WHERE event_id IN (" + events + ")", args == null ? new String[0] : args);
            db.execSQL("DELETE FROM events WHERE calendar_id IN (" + ids + ")", args == null ? new String[0] : args);
        }
        return db.delete(table, selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
