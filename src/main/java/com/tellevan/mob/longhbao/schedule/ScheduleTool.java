/*
 * Adds ScheduleBean entries to the system calendar through SystemCalendarHandler and avoids
 * duplicates of events found in the next 24 hours. addSchedule runs on HttpImpl.THREAD_POOL. When
 * events exist, it first deletes the app's calendar account. If no rows are deleted, it skips
 * beans that match an existing event. check returns true only when permission and an account are
 * in place and at least one event falls in that window.
 */
package com.tellevan.mob.longhbao.schedule;

import android.provider.CalendarContract;
import android.util.Log;

import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.permission.PermissionUtils;
import com.tellevan.mob.longhbao.calendar.CalendarConstantData;
import com.tellevan.mob.longhbao.calendar.SystemCalendarHandler;
import com.tellevan.mob.longhbao.calendar.entity.CalendarEventPojo;

import fz.build.okhttp.HttpImpl;
import fz.build.utils.DateTime;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleTool {

    public static ScheduleTool get() {
        return new ScheduleTool();
    }

    private ScheduleTool() {
    }

    public boolean check() {
        if (PermissionUtils.checkClander(NewBaseApp.getApp())) {
            long code = SystemCalendarHandler.checkAndAddCalendarAccounts(NewBaseApp.getApp());
            // A code of -1 from the account check returns false before any query is made.
            if (code == -1) {
                return false;
            }

            List<CalendarEventPojo> calendarEventPojoList = queryCalendarEvent();
            if (calendarEventPojoList == null || calendarEventPojoList.size() == 0) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public void addSchedule(List<ScheduleBean> schedules) {
        Logger.e("日程:addSchedule");
        HttpImpl.THREAD_POOL.execute(() -> {
            List<CalendarEventPojo> calendarEventPojoList = queryCalendarEvent();
            if (calendarEventPojoList == null || calendarEventPojoList.size() == 0) {
                Log.e("日程", "当前无日程");
                startaddSchedule(schedules);
            } else {
                Log.e("日程", "当前有日程");

                // 如果删除成功，则认为当前只有选择的日程
                // 如果删除失败，则遍历所有当前日程，过滤出相同的日程
                int isDelete = deleteAccount();
                Log.i("日程", "isDelete:" + isDelete);

                // A positive deleted row count adds the full list; 0 rows deleted leads to
                // checking each bean against the events already found.
                if (isDelete > 0) {
                    startaddSchedule(schedules);
                } else {
                    // 遍历日程
                    List<ScheduleBean> filter = new ArrayList<>();
                    for (int i = 0; i < schedules.size(); i++) {
                        ScheduleBean bean = schedules.get(i);
                        boolean exists = isInCalendar(bean, calendarEventPojoList);
                        if (!exists) {
                            filter.add(bean);
                        }
                    }

                    startaddSchedule(filter);
                }
            }
        });
    }

    /**
     * Matching uses only the time of day of the start, not the date. An event at 08:30:00 becomes
     * 083000 and is hashed with its title and notes, so a bean with the same text at 08:30:00 on
     * another day counts as present. Event start times are in seconds, hence the multiplication by
     * 1000.
     */
    private boolean isInCalendar(ScheduleBean bean, List<CalendarEventPojo> calendarEventPojoList) {
        boolean exists = false;
        for (CalendarEventPojo calendarEventPojo : calendarEventPojoList) {
            // 开始时间
            String startTime = DateTime.format("HHmmss", calendarEventPojo.getShowStartTime() * 1000L);

            String title = calendarEventPojo.getTitle();
            String des = calendarEventPojo.getNotes();
            String md5 = md5(startTime + title + des);

            // 新数据
            String newStartTime = DateTime.format("HHmmss", bean.getStartTime());
            String newTitle = bean.title;
            String newDes = bean.desc;
            String newMd5 = md5(newStartTime + newTitle + newDes);
            Logger.e("日程_", "日程_old:" + startTime + "," + title + "," + des + "," + md5);
            Logger.e("日程_", "日程_new:" + newStartTime + "," + newTitle + "," + newDes + "," + newMd5);

            if (md5.equals(newMd5)) {
                Log.i("日程", "已有日程包含该日程");
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Deletes calendar rows whose account name equals CalendarConstantData.CALENDARS_ACCOUNT_NAME
     * and returns the number of rows the content resolver reports as deleted.
     */
    public int deleteAccount() {
        return NewBaseApp.getApp().getContentResolver().delete(CalendarConstantData.CALENDAR_URI, CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                new String[]{CalendarConstantData.CALENDARS_ACCOUNT_NAME});
    }

    /**
     * Beans whose start or end is 0 are skipped; the rest are converted from milliseconds to
     * seconds (1700000000000 becomes 1700000000). act_isadd_schedule is sent for any non-empty
     * list, even when every entry was skipped.
     */
    private void startaddSchedule(List<ScheduleBean> schedules) {
        if (schedules == null
                || schedules.size() == 0) {
            return;
        }

        for (int i = 0; i < schedules.size(); i++) {

            // 如果开始时间和结束时间未可用时间，则直接跳过
            if (schedules.get(i).getStartTime() == 0
                    || schedules.get(i).getEndTime() == 0) {
                continue;
            }

            // 开始时间
            long startTime = schedules.get(i).getStartTime() / 1000;
            // 结束时间
            long endTime = schedules.get(i).getEndTime() / 1000;
            // 最终时间
            long finalTime = schedules.get(i).getFinalTime() / 1000;

            SystemCalendarHandler.insertCalendarEventAndReminder(NewBaseApp.getApp(),
                    schedules.get(i).title,
                    null,
                    startTime,
                    endTime, 0, 1,
                    schedules.get(i).desc,
                    null,
                    finalTime);
        }

        SendRecvHelper.send(NewBaseApp.getApp(), "act_isadd_schedule");
    }

    public static List<CalendarEventPojo> queryCalendarEvent() {
        List<CalendarEventPojo> calendarEventPojoList;

        // The query window runs from now to now plus 86400 seconds.
        long startTime = System.currentTimeMillis() / 1000;
        long nextNeedCheckTime = startTime + (24 * 60 * 60);
        calendarEventPojoList = SystemCalendarHandler.queryCalendarEvent(NewBaseApp.getApp(), startTime, nextNeedCheckTime);
        if(calendarEventPojoList == null){
            return null;
        }

        return calendarEventPojoList;
    }

    /**
     * BigInteger drops leading zeros from the hex text, so the loop pads it back to 32 characters;
     * a digest whose first byte is 0x0a prints 31 characters and gains one 0.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("md5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        String hex = (new BigInteger(1, hash)).toString(16);
        //长度不够 32位
        //padding 填充 0
        while (hex.length() < 32)
            hex = ("0" + hex);
        return hex;
    }
}
