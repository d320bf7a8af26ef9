package okhttp.expand.download2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.OkHttpFactory;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载：GET downloadUrl 写入 bean.tempPath，完成后改名为 bean.getPath()。
 * 回调顺序 onPrepare → onStart → onProgress* → onSuccess → onFinished，在下载线程上回调，界面更新由调用方自己切到主线程；
 * 失败时 onError（bean.error 为原因）在主线程回调。
 */
public class DownLoadManager {

    /** 两次 onProgress 之间的最短间隔，避免每 8KB 回调一次 */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static volatile DownLoadManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "DownLoadManager");
        t.setDaemon(true);
        return t;
    });

    private DownLoadManager() {
    }

    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    public void downLoad(DownLoadBean bean, DownLoadStatusCallback<DownLoadBean> callback) {
        executor.execute(() -> run(bean, callback));
    }

    private void run(DownLoadBean bean, DownLoadStatusCallback<DownLoadBean> callback) {
        bean.error = null;
        bean.currentSize = 0;
        callback.onPrepare(bean);

        File temp = new File(bean.tempPath);
        File target = new File(bean.getPath());
        try {
            Request request = new Request.Builder().url(bean.downloadUrl).get().build();
            try (Response response = HttpImpl.downloadClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                long length = response.body().contentLength(); // 分块传输时为 -1
                bean.fileSize = length > 0 ? (int) length : 0;
                callback.onStart(bean);
                long[] last = {0};
                HttpImpl.saveBody(response.body(), temp, read -> {
                    bean.currentSize = (int) read;
                    long now = System.currentTimeMillis();
                    if (now - last[0] >= PROGRESS_INTERVAL_MS) {
                        last[0] = now;
                        callback.onProgress(bean, bean.currentSize);
                    }
                });
            }
            if (bean.fileSize <= 0) bean.fileSize = bean.currentSize;
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
        } catch (Exception e) {
            temp.delete();
            bean.error = e.getMessage() != null ? e.getMessage() : e.toString();
            // 调用方在 onError 里直接动界面（关弹窗、继续任务链），切到主线程
            OkHttpFactory.getInstance().obtainHandler().post(() -> callback.onError(bean));
            return;
        }
        callback.onProgress(bean, bean.currentSize);
        callback.onSuccess(bean);
        callback.onFinished(bean);
    }
}
