package com.tellevan.mob.longhbao.utils.qrcode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 生成二维码等耗时任务的线程池
 */
public class QRTool {
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
}
