package okhttp.expand.download2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fz.build.okhttp.OkHttpFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 后台下载：GET downloadUrl 写入 bean.tempPath，完成后改名为 bean.getPath()。
 * 回调顺序 onPrepare → onStart → onProgress* → onSuccess → onFinished，失败时 onError（bean.error 为原因）；
 * 全部在下载线程上回调，界面更新由调用方自己切到主线程。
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
    private OkHttpClient client;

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
        bean.status = "prepare";
        bean.done = false;
        bean.error = null;
        bean.currentSize = 0;
        callback.onPrepare(bean);

        File temp = new File(bean.tempPath);
        File target = new File(bean.getPath());
        try {
            Request request = new Request.Builder().url(bean.downloadUrl).get().build();
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                ResponseBody body = response.body();
                long length = body.contentLength(); // 分块传输时为 -1
                bean.fileSize = length > 0 ? (int) length : 0;
                File dir = temp.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                bean.status = "downloading";
                callback.onStart(bean);
                long last = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        bean.currentSize += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= PROGRESS_INTERVAL_MS) {
                            last = now;
                            callback.onProgress(bean, bean.currentSize);
                        }
                    }
                }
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
            bean.status = "error";
            bean.error = e.getMessage() != null ? e.getMessage() : e.toString();
            callback.onError(bean);
            return;
        }
        callback.onProgress(bean, bean.currentSize);
        bean.status = "finished";
        bean.done = true;
        callback.onSuccess(bean);
        callback.onFinished(bean);
    }

    /** 共用客户端的配置，去掉日志拦截器（BODY 级日志会把整个文件读进内存） */
    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = OkHttpFactory.getInstance().getClient().newBuilder();
            builder.interceptors().clear();
            client = builder.build();
        }
        return client;
    }
}
