/*
 * Holds one calendar entry to add, with times kept as yyyy/MM/dd HH:mm:ss text and parsed on each
 * call. ScheduleTool skips an entry whose start or end parses to 0, and divides the parsed values
 * by 1000.
 */
package com.tellevan.mob.longhbao.schedule;

import android.text.TextUtils;

import fz.build.utils.DateTime;

import java.io.Serializable;

public class ScheduleBean implements Serializable {
    private String start;
    private String end;
    private String finalTime;
    public String title;
    public String desc;

    public ScheduleBean(String start, String end, String title, String desc){
        this.start = start;
        this.end = end;
        this.title = title;
        this.desc = desc;
    }

    public long getStartTime(){
        return DateTime.getStringToDate("yyyy/MM/dd HH:mm:ss", start);
    }

    public long getEndTime(){
        return DateTime.getStringToDate("yyyy/MM/dd HH:mm:ss", end);
    }

    public long getFinalTime(){
        // A null or empty finalTime returns 0 without parsing.
        if(TextUtils.isEmpty(finalTime)){
            return 0;
        }
        return DateTime.getStringToDate("yyyy/MM/dd HH:mm:ss", finalTime);
    }
}
