package fz.build.wechatshare.call;

import android.graphics.Bitmap;

/**
 * 分享图片/缩略图加载，由使用方实现（网络地址或本地路径）
 */
public interface LoadImageListener {

    /**
     * @param image        图片地址或本地路径
     * @param isNetworkUrl 是否网络地址
     * @param callback     加载完成回调，可在任意线程调用
     */
    void onLoadImage(String image, boolean isNetworkUrl, Callback callback);

    interface Callback {
        void onBitmap(Bitmap bitmap);
    }
}
