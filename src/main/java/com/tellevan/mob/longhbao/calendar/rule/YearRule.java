/*
 * Yearly recurrence rule: it returns a copy of the given calendar moved one year forward and
 * leaves the input calendar unchanged.
 */
package com.tellevan.mob.longhbao.calendar.rule;

import android.util.Log;

import java.util.Calendar;

//年 Rule
public class YearRule implements Rule {
    @Override
    public Calendar getNextCalendar(Calendar lastTimeCalendar) {
        Log.d("YearRule","lastTimeCalendar = " + lastTimeCalendar.getTime().toString());
        //年
        Calendar copyCalendar = (Calendar)lastTimeCalendar.clone();
        // A 29 February date is clamped to 28 February in the following year, because that year is
        // not a leap year.
        copyCalendar.add(Calendar.YEAR,+1);
        Log.d("YearRule","copyCalendar = " + copyCalendar.getTime().toString());
        return copyCalendar;
    }
}
