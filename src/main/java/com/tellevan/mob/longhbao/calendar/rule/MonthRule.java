/*
 * Monthly recurrence rule: it returns a copy of the given calendar moved one month forward, so the
 * caller's instance keeps its value.
 */
package com.tellevan.mob.longhbao.calendar.rule;

import android.util.Log;

import java.util.Calendar;

//月 Rule
public class MonthRule implements Rule {
    @Override
    public Calendar getNextCalendar(Calendar lastTimeCalendar) {
        Log.d("MonthRule","lastTimeCalendar = " + lastTimeCalendar.getTime().toString());
        //月
        Calendar copyCalendar = (Calendar)lastTimeCalendar.clone();
        // Calendar.add clamps the day to the new month's length, so 31 January becomes 28 or 29
        // February.
        copyCalendar.add(Calendar.MONTH,+1);
        Log.d("MonthRule","copyCalendar = " + copyCalendar.getTime().toString());
        return copyCalendar;
    }
}
