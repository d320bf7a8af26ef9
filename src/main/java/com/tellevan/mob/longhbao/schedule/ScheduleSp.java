/*
 * Stores schedule flags and a time value in the private preferences file yyz_schedule_sp through
 * the BaseSharedPreferences helpers. It has one shared instance and setters that can be chained.
 */
package com.tellevan.mob.longhbao.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import com.build.base.utils.BaseSharedPreferences;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;

public class ScheduleSp extends BaseSharedPreferences {
    private final String isSetSchedule = "sp_is_set_schedule";
    private final String isSetScheduleIsAdd = "sp_is_set_schedule_isadd";
    private final String sevenDay = "sp_sevenday_schedule";

    /**
     * The holder class is initialized on the first getInstance call, so the class loader creates
     * the instance lazily and only once.
     */
    private static class ScheduleSpHolder {
        private static volatile ScheduleSp scheduleSp = new ScheduleSp();
    }

    public static ScheduleSp getInstance() {
        return ScheduleSp.ScheduleSpHolder.scheduleSp;
    }

    public ScheduleSp isSetSchedule(boolean is) {
        putBool(isSetSchedule, is);
        return this;
    }

    public boolean isSetSchedule() {
        // Both boolean flags read as true until false is stored.
        return getBool(isSetSchedule, true);
    }

    public ScheduleSp isNotAdd(boolean is) {
        putBool(isSetScheduleIsAdd, is);
        return this;
    }

    public boolean isNotAdd() {
        return getBool(isSetScheduleIsAdd, true);
    }

    public ScheduleSp setTimes(long times) {
        putLong(sevenDay, times);
        return this;
    }

    public long getTimes() {
        // Reads 0 when no time has been stored.
        return getLong(sevenDay, 0);
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return NewBaseApp.getApp().getSharedPreferences("yyz_schedule_sp", Context.MODE_PRIVATE);
    }
}
