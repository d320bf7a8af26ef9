/*
 * Thin static wrapper that hands a DownLoadBean and its status callback to the shared
 * DownLoadManager instance, which runs the download.
 */
package com.tellevan.mob.longhbao.app.http;

import okhttp.expand.download2.DownLoadBean;
import okhttp.expand.download2.DownLoadManager;
import okhttp.expand.download2.DownLoadStatusCallback;

public class Http {
    public static void download(DownLoadBean downLoadBean, DownLoadStatusCallback<DownLoadBean> requestCallback) {
        DownLoadManager.getInstance().downLoad(downLoadBean, requestCallback);
    }
}
