package com.tellevan.mob.longhbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 应用文件目录工具
 */
public class FileUtils {
    /** 晒收入二维码图片的相对目录 */
    public static final String QRCODE_PATH = "qrcode/";
    /** 分享用临时图片（base64 解码）的相对目录 */
    private static final String IMG_PATH = "img/";
    /** 公共图片目录下的子目录 */
    private static final String PICTURES_DIR = "longhbao";

    /**
     * 应用存储根目录：外部私有目录，不可用时用内部 files 目录
     */
    private static File root(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 根目录下的文件（可能还不存在）
     */
    public static File getFile(Context context, String relPath) {
        return new File(root(context), relPath);
    }

    /**
     * 以 JPEG 写入图片，返回目标文件（失败时文件不存在）
     */
    public static File saveFile(Context context, File file, Bitmap bitmap) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ok = false;
        }
        if (!ok) {
            file.delete();
        }
        return file;
    }

    /**
     * 删除文件，目录则连同内容一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    /**
     * 创建应用使用的目录（获得存储权限后调用）
     */
    public static void createCacheFile(Context context) {
        getFile(context, QRCODE_PATH).mkdirs();
        getFile(context, IMG_PATH).mkdirs();
        getSDCardPath();
    }

    /**
     * 新建一个唯一的图片文件（用于 base64 解码）
     */
    public static File createImgFile(Context context) {
        return createImgFile(getFile(context, IMG_PATH));
    }

    /**
     * 在 cache 目录新建一个唯一的图片文件（分享用，清理缓存时删除）
     */
    public static File createCacheImgFile(Context context) {
        return createImgFile(new File(context.getCacheDir(), IMG_PATH));
    }

    private static File createImgFile(File dir) {
        dir.mkdirs();
        try {
            return File.createTempFile("img_", ".jpg", dir);
        } catch (IOException e) {
            return new File(dir, "img_" + System.nanoTime() + ".jpg");
        }
    }

    /**
     * 公共图片目录（保存的图片会通知图库）
     */
    public static String getSDCardPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURES_DIR);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * apk 下载目录，以分隔符结尾，调用方直接拼接文件名
     */
    public static String getExternalDownloadPath() {
        Context context = NewBaseApp.getApp();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
