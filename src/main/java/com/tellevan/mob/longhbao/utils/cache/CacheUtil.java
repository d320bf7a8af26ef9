package com.tellevan.mob.longhbao.utils.cache;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.utils.FileUtils;

import java.io.File;

import fz.build.utils.SizeFormatUtil;

/**
 * 缓存大小统计与清理
 * 内部 cache 目录中包含 WebView 的 HTTP 缓存（cache/WebView）和 Glide 的磁盘缓存
 */
public class CacheUtil {

    /**
     * 缓存字节数：内部与外部 cache 目录（含 WebView、Glide 缓存）
     */
    public static long obtainCacheSize(Context context) {
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    /**
     * 缓存大小文字，如 "1.2MB"
     */
    public static String obtainCacheSize2Str(Context context) {
        return SizeFormatUtil.formatSize(obtainCacheSize(context));
    }

    /**
     * 后台清理缓存，完成后向 handler 发送 what==0
     */
    public static void clearCache(Context context, Handler handler) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                // Glide 要求在子线程清理磁盘缓存
                Glide.get(app).clearDiskCache();
            } catch (RuntimeException ignored) {
            }
            clear(app.getCacheDir());
            clear(app.getExternalCacheDir());
            handler.sendEmptyMessage(0);
        }, "cache-clear").start();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * 删除目录下的内容，保留目录本身
     */
    private static void clear(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
    }
}
