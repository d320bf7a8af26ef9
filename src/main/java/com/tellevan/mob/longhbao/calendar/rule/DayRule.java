/*
 * Daily recurrence rule: it returns a copy of the given calendar moved one day forward and leaves
 * the caller's calendar unchanged.
 */
package com.tellevan.mob.longhbao.calendar.rule;

import android.util.Log;

import java.util.Calendar;

//天 Rule
public class DayRule implements Rule {
    @Override
    public Calendar getNextCalendar(Calendar lastTimeCalendar) {
        Log.d("DayRule","lastTimeCalendar = " + lastTimeCalendar.getTime().toString());
        //天
        Calendar copyCalendar = (Calendar)lastTimeCalendar.clone();
        // Adding to DAY_OF_MONTH carries into the month and year, so 31 December becomes 1 January
        // of the next year.
        copyCalendar.add(Calendar.DAY_OF_MONTH,+1);
        Log.d("DayRule","copyCalendar = " + copyCalendar.getTime().toString());
        return copyCalendar;
    }
}
