// Stand-in for the in-house HTTP library fz.build.okhttp (not available): request facade over OkHttp.
package fz.build.okhttp;

import android.os.Looper;
import android.text.TextUtils;

import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.okhttp.config.Loadding;
import fz.build.okhttp.utils.OkhttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp.expand.OkHttpLoggerInterceptor;
import okhttp.expand.download.DownLoadListenerAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求入口：{@code HttpImpl.postJson(url).request(new JRequest(obj)).load(l).enqueue(cb)}。
 */
public class HttpImpl {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** 通用后台线程池（守护线程） */
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool(new DaemonThreadFactory("HttpImpl-pool-"));

    /** 下载用：共用连接池与调度器，只记录头信息（不缓存整个文件体） */
    private static OkHttpClient downloadClient;

    public static Builder get(String url) {
        return new Builder(url, false);
    }

    public static Builder postJson(String url) {
        return new Builder(url, true);
    }

    /**
     * GET 下载 url 到 new File(path, fileName)。
     * 回调在工作线程：进度 update，成功 complete，失败 error。多个下载互不影响，可并行。
     */
    public static void download3(String url, String path, String fileName, DownLoadListenerAdapter listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            THREAD_POOL.execute(() -> listener.error(e));
            return;
        }
        downloadClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try (Response resp = response) {
                    if (!resp.isSuccessful()) {
                        throw new IOException("HTTP " + resp.code() + " " + resp.message());
                    }
                    long contentLength = resp.body().contentLength(); // 分块传输时为 -1
                    long byteRead = saveBody(resp.body(), file,
                            read -> listener.update(read, percent(read, contentLength), contentLength, false));
                    listener.update(byteRead, 100f, contentLength < 0 ? byteRead : contentLength, true);
                } catch (Exception e) {
                    file.delete();
                    listener.error(e);
                    return;
                }
                listener.complete(file);
            }
        });
    }

    /** 写文件的进度 */
    public interface WriteProgress {
        /** @param byteRead 已写入的字节数 */
        void onWrite(long byteRead);
    }

    /**
     * 把响应体写进 file（目录不存在时先建），每写一块回调 progress；返回写入的字节数。
     * 失败时抛出异常，已写的部分由调用方删除。
     */
    public static long saveBody(ResponseBody body, File file, WriteProgress progress) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long byteRead = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                byteRead += n;
                progress.onWrite(byteRead);
            }
        }
        return byteRead;
    }

    private static float percent(long read, long total) {
        return total > 0 ? read * 100f / total : 0f;
    }

    /** 下载用的客户端：共用客户端的配置，日志只到头信息（BODY 级日志会把整个文件读进内存） */
    public static synchronized OkHttpClient downloadClient() {
        if (downloadClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new OkHttpLoggerInterceptor());
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            OkHttpClient.Builder b = OkHttpFactory.getInstance().getClient().newBuilder();
            b.interceptors().clear();
            downloadClient = b.addInterceptor(logging).build();
        }
        return downloadClient;
    }

    /**
     * 一次请求的构造器。
     */
    public static final class Builder {
        private final String url;
        private final boolean post;
        private JRequest request;
        private Loadding loadding;

        private Builder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public Builder request(JRequest request) {
            this.request = request;
            return this;
        }

        /** 请求期间显示的加载框，可为 null */
        public Builder load(Loadding loadding) {
            this.loadding = loadding;
            return this;
        }

        /**
         * 异步发送。回调在主线程：2xx 且响应体能解析出非空结果时 onResponse，否则 onError；
         * 回调前先关闭加载框。
         */
        public void enqueue(RequestCallback<?> callback) {
            onMain(() -> {
                if (loadding != null) loadding.show();
            });
            Request req;
            try {
                Request.Builder rb = new Request.Builder().url(url);
                if (post) {
                    String body = request == null ? "" : request.body();
                    rb.post(RequestBody.create(body, JSON));
                } else {
                    rb.get();
                }
                req = rb.build();
            } catch (IllegalArgumentException e) {
                error(callback, -1, e);
                return;
            }
            OkHttpFactory.getInstance().getClient().newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    error(callback, -1, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    int code = response.code();
                    String text;
                    try (Response resp = response) {
                        text = resp.body().string();
                    } catch (IOException e) {
                        error(callback, -1, e);
                        return;
                    }
                    if (code < 200 || code >= 300) {
                        error(callback, code, new IOException("HTTP " + code + " " + response.message()));
                        return;
                    }
                    Object data;
                    Type type = callback.getType();
                    try {
                        data = type == String.class ? text : OkhttpUtil.GSON.fromJson(text, type);
                    } catch (RuntimeException e) { // JsonParseException 等解析失败
                        error(callback, -1, e);
                        return;
                    }
                    // 空响应体或 "null" 不算成功，onResponse 永远拿到非 null 的结果
                    if (data == null || TextUtils.isEmpty(text.trim()) || "null".equals(text.trim())) {
                        error(callback, code, new IOException("empty response body"));
                        return;
                    }
                    onMain(() -> {
                        dismiss();
                        deliver(callback, data);
                    });
                }
            });
        }

        private void error(RequestCallback<?> callback, int code, Exception e) {
            onMain(() -> {
                dismiss();
                callback.onError(code, e);
            });
        }

        private void dismiss() {
            if (loadding != null) loadding.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(RequestCallback<?> callback, Object data) {
        ((RequestCallback<Object>) callback).onResponse(data);
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            OkHttpFactory.getInstance().obtainHandler().post(r);
        }
    }

    private static final class DaemonThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        DaemonThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
