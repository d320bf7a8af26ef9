// Stand-in for the in-house base library com.build.base (not available): clipboard, view snapshot and jump helpers.
package com.build.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    /** 复制文字到剪贴板 */
    public static void copyString(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 剪贴板第一条内容的文字，没有则 "" */
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** 把 view 画成 Bitmap；尚未布局（无尺寸）时先按屏幕宽度测量布局 */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 是否安装了包名为 pkg 的应用 */
    public static boolean isInstallApp(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 打开 QQ 加群链接（mqqopensdkapi://...） */
    public static boolean joinQQClubUrl(Activity activity, String url) {
        return jumpSystem(activity, url);
    }

    /** 打开 QQ 聊天链接（mqqwpa://...） */
    public static boolean jumpQQFriendUrl(Activity activity, String url) {
        return jumpSystem(activity, url);
    }

    /** 用群 key 打开 QQ 加群页 */
    public static boolean joinQQClub(Activity activity, String key) {
        return jumpSystem(activity, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    /** 打开与 QQ 号 qq 的聊天 */
    public static boolean jumpQQFriend(Activity activity, String qq) {
        return jumpSystem(activity, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    /** ACTION_VIEW 交给系统处理；没有应用能处理或出错时返回 false，不抛异常 */
    public static boolean jumpSystem(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e("jumpSystem failed: " + url + ", " + e);
            return false;
        }
    }
}
