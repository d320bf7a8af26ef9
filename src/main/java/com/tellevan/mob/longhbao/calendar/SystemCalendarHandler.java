package com.tellevan.mob.longhbao.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.calendar.entity.CalendarEventPojo;
import com.tellevan.mob.longhbao.calendar.rule.DayRule;
import com.tellevan.mob.longhbao.calendar.rule.MonthRule;
import com.tellevan.mob.longhbao.calendar.rule.Rule;
import com.tellevan.mob.longhbao.calendar.rule.TowWeekRule;
import com.tellevan.mob.longhbao.calendar.rule.WeekRule;
import com.tellevan.mob.longhbao.calendar.rule.YearRule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 系统日历读写：应用自己的本地日历账户、日程事件和提醒。时间参数均为秒。
 * 需要日历权限（调用方先用 PermissionUtils.checkClander 检查）。
 */
public class SystemCalendarHandler {

    /**
     * 取应用日历账户的 id，没有就新建。
     *
     * @return 日历 id，失败为 -1
     */
    public static long checkAndAddCalendarAccounts(Context context) {
        long id = findCalendarId(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    /**
     * 查询应用日历中在 [startSec, endSec] 内发生的事件。重复事件（RRULE）若开始早于窗口，
     * 用 calendar.rule 的规则向后推到窗口内的那一次（不超过 UNTIL），以那一次的开始时间返回。
     *
     * @return 事件列表；没有应用日历或查询失败时为 null
     */
    public static List<CalendarEventPojo> queryCalendarEvent(Context context, long startSec, long endSec) {
        long calendarId = findCalendarId(context);
        if (calendarId < 0) {
            return null;
        }
        long windowStart = startSec * 1000L;
        long windowEnd = endSec * 1000L;
        String[] projection = {Events.TITLE, Events.DESCRIPTION, Events.DTSTART, Events.RRULE, Events.EVENT_TIMEZONE};
        try (Cursor cursor = context.getContentResolver().query(CalendarConstantData.CALENDAR_EVENT_URI, projection,
                Events.CALENDAR_ID + "=? AND " + Events.DTSTART + "<=?",
                new String[]{String.valueOf(calendarId), String.valueOf(windowEnd)}, null)) {
            if (cursor == null) {
                return null;
            }
            List<CalendarEventPojo> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                long occurrence = occurrenceFrom(cursor.getLong(2), cursor.getString(3), cursor.getString(4), windowStart);
                if (occurrence >= windowStart && occurrence <= windowEnd) {
                    list.add(new CalendarEventPojo(cursor.getString(0), cursor.getString(1), occurrence / 1000L));
                }
            }
            return list;
        } catch (Exception e) {
            Logger.e("查询日程失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * 在应用日历中插入一个事件及准时提醒（0 分钟，弹窗提醒）。
     *
     * @param allDay      1 全天
     * @param repeats     1 每天重复
     * @param invalidDays 未使用（调用方都传 null）
     * @param deadlineSec 重复的截止时间，> 0 时写入 UNTIL
     * @return 事件 id，失败为 -1
     */
    public static long insertCalendarEventAndReminder(Context context, String title, String location, long startSec,
                                                      long endSec, int allDay, int repeats, String notes,
                                                      String invalidDays, long deadlineSec) {
        long calendarId = checkAndAddCalendarAccounts(context);
        if (calendarId < 0) {
            return -1;
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.EVENT_LOCATION, location);
        event.put(Events.DESCRIPTION, notes);
        event.put(Events.DTSTART, startSec * 1000L);
        event.put(Events.ALL_DAY, allDay);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(Events.HAS_ALARM, 1);
        if (repeats == 1) {
            // 重复事件用 DURATION 而不是 DTEND
            String rrule = "FREQ=DAILY";
            if (deadlineSec > 0) {
                rrule += ";UNTIL=" + utcFormat().format(deadlineSec * 1000L);
            }
            event.put(Events.RRULE, rrule);
            event.put(Events.DURATION, "P" + Math.max(0, endSec - startSec) + "S");
        } else {
            event.put(Events.DTEND, endSec * 1000L);
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri eventUri = resolver.insert(CalendarConstantData.CALENDAR_EVENT_URI, event);
            if (eventUri == null) {
                return -1;
            }
            long eventId = ContentUris.parseId(eventUri);
            ContentValues reminder = new ContentValues();
            reminder.put(Reminders.EVENT_ID, eventId);
            reminder.put(Reminders.MINUTES, 0);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            resolver.insert(CalendarConstantData.CALENDAR_REMINDER_URI, reminder);
            return eventId;
        } catch (Exception e) {
            Logger.e("添加日程失败:" + e.getMessage());
            return -1;
        }
    }

    private static long findCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarConstantData.CALENDAR_URI,
                new String[]{Calendars._ID},
                Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
                new String[]{CalendarConstantData.CALENDARS_ACCOUNT_NAME, CalendarConstantData.CALENDARS_ACCOUNT_TYPE}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger.e("查询日历账户失败:" + e.getMessage());
        }
        return -1;
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, CalendarConstantData.CALENDARS_NAME);
        values.put(Calendars.ACCOUNT_NAME, CalendarConstantData.CALENDARS_ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, CalendarConstantData.CALENDARS_ACCOUNT_TYPE);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, CalendarConstantData.CALENDARS_DISPLAY_NAME);
        values.put(Calendars.OWNER_ACCOUNT, CalendarConstantData.CALENDARS_ACCOUNT_NAME);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_COLOR, Color.parseColor("#FB5D51"));
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // 新建日历须以同步适配器身份写入
        Uri uri = CalendarConstantData.CALENDAR_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, CalendarConstantData.CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarConstantData.CALENDARS_ACCOUNT_TYPE)
                .build();
        try {
            Uri result = context.getContentResolver().insert(uri, values);
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            Logger.e("添加日历账户失败:" + e.getMessage());
            return -1;
        }
    }

    /**
     * 事件在 windowStart 及之后的第一次发生时间（毫秒）；重复已结束返回 -1。
     * 不重复、或 RRULE 不是 Rule 能表示的频率时，就是事件本身的开始时间。
     */
    private static long occurrenceFrom(long dtStart, String rrule, String timeZone, long windowStart) {
        if (dtStart >= windowStart || TextUtils.isEmpty(rrule)) {
            return dtStart;
        }
        Map<String, String> parts = parseRRule(rrule);
        Rule rule = ruleOf(parts.get("FREQ"), parts.get("INTERVAL"));
        if (rule == null) {
            return dtStart;
        }
        TimeZone zone = TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
        long until = parseUntil(parts.get("UNTIL"));
        Calendar occurrence = Calendar.getInstance(zone);
        occurrence.setTimeInMillis(dtStart);
        while (occurrence.getTimeInMillis() < windowStart) {
            occurrence = rule.getNextCalendar(occurrence);
            if (occurrence.getTimeInMillis() > until) {
                return -1;
            }
        }
        return occurrence.getTimeInMillis();
    }

    private static Map<String, String> parseRRule(String rrule) {
        Map<String, String> parts = new HashMap<>();
        for (String part : rrule.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                parts.put(part.substring(0, eq).trim().toUpperCase(Locale.US), part.substring(eq + 1).trim());
            }
        }
        return parts;
    }

    /** FREQ(+INTERVAL) 对应的推进规则，无法表示时为 null */
    private static Rule ruleOf(String freq, String interval) {
        if (freq == null) {
            return null;
        }
        int step = 1;
        if (!TextUtils.isEmpty(interval)) {
            try {
                step = Integer.parseInt(interval);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        switch (freq.toUpperCase(Locale.US)) {
            case "DAILY":
                return step == 1 ? new DayRule() : null;
            case "WEEKLY":
                return step == 1 ? new WeekRule() : step == 2 ? new TowWeekRule() : null;
            case "MONTHLY":
                return step == 1 ? new MonthRule() : null;
            case "YEARLY":
                return step == 1 ? new YearRule() : null;
            default:
                return null;
        }
    }

    /** RRULE 的 UNTIL（UTC "yyyyMMdd'T'HHmmss'Z'"，本类写入的格式），没有或无法解析则不限 */
    private static long parseUntil(String until) {
        if (TextUtils.isEmpty(until)) {
            return Long.MAX_VALUE;
        }
        try {
            return utcFormat().parse(until).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
