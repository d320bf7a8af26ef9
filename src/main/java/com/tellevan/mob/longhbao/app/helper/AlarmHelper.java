package com.tellevan.mob.longhbao.app.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import com.build.base.utils.Logger;

import java.util.Calendar;

/**
 * 通过系统闹钟应用设置闹钟（日程提醒的补充）。
 */
public class AlarmHelper {

    /**
     * @param skipUi     true 时不打开闹钟应用界面
     * @param timeMillis 闹钟时间，取其中的时、分
     * @param message    闹钟标签
     */
    public static void createAlarm(Context context, boolean skipUi, long timeMillis, String message) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, calendar.get(Calendar.HOUR_OF_DAY))
                .putExtra(AlarmClock.EXTRA_MINUTES, calendar.get(Calendar.MINUTE))
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, skipUi)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有闹钟应用
            Logger.e("设置闹钟失败:" + e.getMessage());
        }
    }
}
