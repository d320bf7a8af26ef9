// Stand-in for the in-house base library com.build.base (not available): in-process broadcast sender.
package com.build.base.receive;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 进程内广播（LocalBroadcastManager，与基类 regBroadcastRecv 同一通道）。
 * 任意线程可调用，接收方在主线程收到。
 */
public final class SendRecvHelper {

    private SendRecvHelper() {
    }

    public static void send(Context context, String action) {
        send(context, new Intent(action));
    }

    public static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
