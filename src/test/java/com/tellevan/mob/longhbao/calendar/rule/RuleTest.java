package com.tellevan.mob.longhbao.calendar.rule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    private static Calendar at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 9, 30);
        return c;
    }

    @Test
    public void eachRuleGivesItsNextOccurrenceWithoutTouchingTheLastOne() {
        Calendar last = at(2024, Calendar.JANUARY, 31);
        assertEquals(at(2024, Calendar.FEBRUARY, 1), new DayRule().getNextCalendar(last));
        assertEquals(at(2024, Calendar.FEBRUARY, 7), new WeekRule().getNextCalendar(last));
        assertEquals(at(2024, Calendar.FEBRUARY, 14), new TowWeekRule().getNextCalendar(last));
        assertEquals(at(2024, Calendar.FEBRUARY, 29), new MonthRule().getNextCalendar(last));
        assertEquals(at(2025, Calendar.JANUARY, 31), new YearRule().getNextCalendar(last));
        assertEquals(at(2024, Calendar.JANUARY, 31), last);
    }
}
