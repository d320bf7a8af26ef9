/*
 * Shared helpers for WeChat share handlers: filling transparent pixels with white, scaling a
 * bitmap to a thumbnail sized from a 150 base, building the request transaction tag, and drawing
 * the app icon as a fallback image. Subclasses read mListener, mImageListener and transaction, and
 * each buildTransaction call overwrites transaction.
 */
package fz.build.wechatshare.obj.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import fz.build.wechatshare.call.LoadImageListener;
import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.WXMediaObjectImpl;

public abstract class DefaultShareBase extends WXMediaObjectImpl {
    protected LoadImageListener mImageListener;
    protected ShareListener mListener;
    /**
     * Set while the object is built to "share" followed by the current millisecond clock; init
     * later replaces it with a tag for the chosen content type.
     */
    protected String transaction = buildTransaction("share");
    private int thumbW, thumbH;
    private static final int THUMB_SIZE = 150;

    /**
     * 修改原始图片，透明处填充白色
     *
     * @param orginbmp 原始图
     * @return 修改位白底后图片
     */
    protected Bitmap getWhiteBackgroundBitmap(Bitmap orginbmp) {
        //替换白色背景
        Bitmap bitmap = orginbmp.copy(Bitmap.Config.ARGB_8888, true);
        // 底版
        Canvas canvas = new Canvas(bitmap);
        // The copy already holds the image, so it is first painted fully white and the original is
        // drawn on top; transparent areas of the original then show white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(orginbmp, 0, 0, null);
        return bitmap;
    }

    /**
     * Only orientation is kept, not the exact ratio: landscape becomes 225x150, portrait 150x225
     * and square 150x150 (150 * 3 / 2 = 225 in int math), then it is scaled with filtering.
     */
    protected Bitmap getThumb(Bitmap bitmap) {
        bitmap = getWhiteBackgroundBitmap(bitmap);
        if (bitmap.getWidth() > bitmap.getHeight()) {
            thumbW = THUMB_SIZE * 3 / 2;
            thumbH = THUMB_SIZE;
        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            thumbW = THUMB_SIZE;
            thumbH = THUMB_SIZE * 3 / 2;
        } else {
            thumbW = THUMB_SIZE;
            thumbH = THUMB_SIZE;
        }
        return Bitmap.createScaledBitmap(bitmap, thumbW, thumbH, true);
    }

    protected String buildTransaction(final String type) {
        // A null type gives only the millisecond count; "image", for example, gives "image"
        // followed by the millis.
        transaction = (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
        return transaction;
    }

    protected Bitmap getAppLogo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable d = packageManager.getApplicationIcon(context.getPackageName());
            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();
            // Icons that are not opaque get ARGB_8888 so the alpha survives until the white fill;
            // opaque icons use RGB_565.
            Bitmap bitmap = Bitmap.createBitmap(width, height, (d.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, width, height);
            d.draw(canvas);
            return getWhiteBackgroundBitmap(bitmap);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("获取应用logo失败:" + e.getMessage());
        }
        return null;
    }

    public void setListener(ShareListener listener) {
        mListener = listener;
    }

    public void setLoadImageListener(LoadImageListener listener) {
        mImageListener = listener;
    }

}
