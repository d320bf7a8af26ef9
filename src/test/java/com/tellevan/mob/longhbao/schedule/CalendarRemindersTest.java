package com.tellevan.mob.longhbao.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.widget.Switch;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewUserSetActivity;
import com.tellevan.mob.longhbao.calendar.CalendarConstantData;
import com.tellevan.mob.longhbao.calendar.entity.CalendarEventPojo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarRemindersTest extends AppTest {

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private Activity main;
    private AndroidJsHelper mobile;
    private long now;
    private List<Intent> added;

    @Before
    public void openHome() {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        loginAs("提醒我");
        AppConfigHelper.get().setWarnFlag(1);
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        mobile = mobile(main.findViewById(R.id.home_web));
        now = System.currentTimeMillis() / 1000 * 1000;
        added = heard("act_isadd_schedule");
    }

    private static String at(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    private static String item(long start, String finalTime, String title) {
        return "{\"start\":\"" + at(start) + "\",\"end\":\"" + at(start + 30 * MIN) + "\","
                + (finalTime == null ? "" : "\"finalTime\":\"" + finalTime + "\",")
                + "\"title\":\"" + title + "\",\"desc\":\"" + title + "说明\"}";
    }

    private static List<ContentValues> rows(Uri uri) {
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ContentValues v = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, v);
                rows.add(v);
            }
        }
        return rows;
    }

    private List<String> alarms() {
        List<String> alarms = new ArrayList<>();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (AlarmClock.ACTION_SET_ALARM.equals(i.getAction())) alarms.add(0, i.getStringExtra(AlarmClock.EXTRA_MESSAGE)); // newest comes first
        }
        return alarms;
    }

    @Test
    public void aPageSetsRemindersIntoTheAppsCalendarAndTheUserSetSwitchFollows() {
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.setTimeInMillis(now + 2 * HOUR);
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        String json = "[" + item(now + HOUR, null, "签到") + "," + item(threeDaysAgo.getTimeInMillis(), at(now + 10 * DAY), "阅读")
                + "," + item(now - 3 * DAY + 3 * HOUR, at(now - DAY), "已结束") + "]";
        assertTrue("nothing added yet: the page prompts", page(mobile::isOpenSchedule));
        page(() -> mobile.setSchedule(json));
        waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null, "the calendar permission asked");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(CALENDAR), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        main.onRequestPermissionsResult(asked.requestCode, CALENDAR,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> added.size() == 1, "the reminders added");
        assertEquals(3, rows(CalendarContract.Reminders.CONTENT_URI).size());

        List<ContentValues> calendars = rows(CalendarContract.Calendars.CONTENT_URI);
        assertEquals(1, calendars.size());
        assertEquals(CalendarConstantData.CALENDARS_ACCOUNT_NAME, calendars.get(0).getAsString("account_name"));
        List<ContentValues> events = rows(CalendarContract.Events.CONTENT_URI);
        assertEquals(3, events.size());
        assertEquals(calendars.get(0).getAsLong("_id"), events.get(0).getAsLong("calendar_id"));
        assertEquals("签到说明", events.get(0).getAsString("description"));
        assertEquals(now + HOUR, (long) events.get(0).getAsLong("dtstart"));
        assertEquals("FREQ=DAILY", events.get(0).getAsString("rrule"));
        assertTrue(events.get(1).getAsString("rrule").startsWith("FREQ=DAILY;UNTIL="));
        assertEquals(Arrays.asList("签到", "阅读", "已结束"), alarms());
        assertTrue(ScheduleSp.getInstance().isSetSchedule());
        assertFalse(ScheduleSp.getInstance().isNotAdd());

        List<CalendarEventPojo> next = ScheduleTool.queryCalendarEvent();
        assertEquals(2, next.size());
        assertEquals("阅读", next.get(1).getTitle());
        assertEquals((now + 2 * HOUR) / 1000, next.get(1).getShowStartTime());
        assertFalse("reminders set: no prompt", page(mobile::isOpenSchedule));
        assertEquals(Integer.valueOf(1), page(mobile::hasSchedule));

        Activity userSet = Robolectric.buildActivity(NewUserSetActivity.class).setup().get();
        Switch sw = userSet.findViewById(R.id.set_switch_iv);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertTrue(rows(CalendarContract.Calendars.CONTENT_URI).isEmpty());
        assertTrue(rows(CalendarContract.Events.CONTENT_URI).isEmpty());
        assertEquals(Integer.valueOf(0), page(mobile::hasSchedule));

        page(() -> mobile.setSchedule(json));
        waitUntil(sw::isChecked, "the switch on after the page added reminders");
        page(() -> mobile.setSchedule(json));
        waitUntil(() -> added.size() == 3, "the same reminders added again");
        assertEquals("cleared, not doubled", 3, rows(CalendarContract.Events.CONTENT_URI).size());
        assertEquals(3, rows(CalendarContract.Reminders.CONTENT_URI).size());

        sw.performClick();
        sw.performClick();
        WebView home = main.findViewById(R.id.home_web);
        waitUntil(() -> "javascript:onOpenSchedule()".equals(shadowOf(home).getLastEvaluatedJavascript()), "the home page asked to set reminders");
    }

    @Test
    public void isOpenScheduleFollowsWarnFlag() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        page(() -> mobile.addSchedule("[" + item(now + HOUR, null, "签到") + "]"));
        waitUntil(() -> rows(CalendarContract.Events.CONTENT_URI).size() == 1, "an event");

        page(mobile::closeSchedule);
        assertFalse("closed just now", page(mobile::isOpenSchedule));
        ScheduleSp.getInstance().setTimes(now - 5 * DAY);
        assertTrue("closed 5 days ago", page(mobile::isOpenSchedule));

        AppConfigHelper.get().setWarnFlag(0);
        assertFalse(page(mobile::isOpenSchedule));

        AppConfigHelper.get().setWarnFlag(2);
        assertFalse(page(mobile::isOpenSchedule));
        assertTrue("reset deletes the app's calendar", rows(CalendarContract.Calendars.CONTENT_URI).isEmpty());
        assertFalse(ScheduleSp.getInstance().isSetSchedule());
        assertTrue(ScheduleSp.getInstance().isNotAdd());
    }
}
