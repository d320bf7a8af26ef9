/*
 * Contract for recurrence rules that map one occurrence to the next.
 */
package com.tellevan.mob.longhbao.calendar.rule;

import java.util.Calendar;

//规则
public interface Rule {
    public Calendar getNextCalendar(Calendar lastTimeCalendar);
}
