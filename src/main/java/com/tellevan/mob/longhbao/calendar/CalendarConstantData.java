package com.tellevan.mob.longhbao.calendar;

import android.net.Uri;
import android.provider.CalendarContract;

/**
 * 系统日历相关常量：应用在系统日历里建一个自己的本地账户来放日程提醒。
 */
public class CalendarConstantData {

    public static final Uri CALENDAR_URI = CalendarContract.Calendars.CONTENT_URI;
    public static final Uri CALENDAR_EVENT_URI = CalendarContract.Events.CONTENT_URI;
    public static final Uri CALENDAR_REMINDER_URI = CalendarContract.Reminders.CONTENT_URI;

    /** 本应用日历账户（ScheduleTool.deleteAccount 按此名删除） */
    public static final String CALENDARS_ACCOUNT_NAME = "longhbao@tellevan.com";
    public static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    public static final String CALENDARS_NAME = "longhbao";
    public static final String CALENDARS_DISPLAY_NAME = "龙虎宝提醒";
}
