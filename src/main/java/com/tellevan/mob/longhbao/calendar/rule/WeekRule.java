/*
 * Weekly recurrence rule: it returns a copy of the given calendar moved seven days forward, and
 * the caller's calendar keeps its value.
 */
package com.tellevan.mob.longhbao.calendar.rule;

import android.util.Log;

import java.util.Calendar;

//周 Rule
public class WeekRule implements Rule {
    @Override
    public Calendar getNextCalendar(Calendar lastTimeCalendar) {
        Log.d("WeekRule","lastTimeCalendar = " + lastTimeCalendar.getTime().toString());
        //周
        Calendar copyCalendar = (Calendar)lastTimeCalendar.clone();
        // Seven days keeps the weekday, so 28 February moves to 7 March in a common year and to 6
        // March in a leap year.
        copyCalendar.add(Calendar.DAY_OF_MONTH,+7);
        Log.d("WeekRule","copyCalendar = " + copyCalendar.getTime().toString());
        return copyCalendar;
    }
}
