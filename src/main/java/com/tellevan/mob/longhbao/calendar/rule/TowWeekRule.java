/*
 * Fortnightly recurrence rule: it returns a copy of the given calendar moved fourteen days forward
 * without changing the input calendar.
 */
package com.tellevan.mob.longhbao.calendar.rule;

import android.util.Log;

import java.util.Calendar;

//两周 Rule
public class TowWeekRule implements Rule {
    @Override
    public Calendar getNextCalendar(Calendar lastTimeCalendar) {
        Log.d("TowWeekRule","lastTimeCalendar = " + lastTimeCalendar.getTime().toString());
        //两周
        Calendar copyCalendar = (Calendar)lastTimeCalendar.clone();
        // Fourteen days keeps the same weekday and rolls across months, so 25 March becomes 8
        // April.
        copyCalendar.add(Calendar.DAY_OF_MONTH,+14);
        Log.d("TowWeekRule","copyCalendar = " + copyCalendar.getTime().toString());
        return copyCalendar;
    }
}
