// Stand-in for the in-house base library com.build.base (not available): local broadcast receiver of the base activity/fragment.
package com.build.base.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 基类的本地广播（与 SendRecvHelper.send 同一通道）：多次 {@link #add} 累加 action，以一个接收者重新注册，
 * 同一广播只收到一次；{@link #unregister} 注销。回调在主线程。
 */
final class LocalReceiver {

    interface OnReceive {
        void onReceive(Context context, Intent intent, String action);
    }

    private final OnReceive onReceive;
    private final Set<String> actions = new LinkedHashSet<>();
    private BroadcastReceiver receiver;

    LocalReceiver(OnReceive onReceive) {
        this.onReceive = onReceive;
    }

    void add(Context context, String... newActions) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent != null && intent.getAction() != null) {
                        onReceive.onReceive(c, intent, intent.getAction());
                    }
                }
            };
        } else {
            manager.unregisterReceiver(receiver);
        }
        Collections.addAll(actions, newActions);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        manager.registerReceiver(receiver, filter);
    }

    void unregister(Context context) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
            actions.clear();
        }
    }
}
