package com.tellevan.mob.longhbao.calendar.entity;

/**
 * 日历查询结果中的一次事件发生。
 */
public class CalendarEventPojo {

    private final String title;
    private final String notes;
    private final long showStartTime;

    /**
     * @param showStartTime 本次发生的开始时间（秒）；重复事件为查询窗口内的那一次
     */
    public CalendarEventPojo(String title, String notes, long showStartTime) {
        this.title = title;
        this.notes = notes;
        this.showStartTime = showStartTime;
    }

    public String getTitle() {
        return title;
    }

    /** 事件描述 */
    public String getNotes() {
        return notes;
    }

    /** 开始时间，单位秒 */
    public long getShowStartTime() {
        return showStartTime;
    }
}
