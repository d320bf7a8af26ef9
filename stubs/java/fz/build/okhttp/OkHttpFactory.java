// Stand-in for the in-house HTTP library fz.build.okhttp (not available): shared OkHttpClient and main-thread Handler.
package fz.build.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp.expand.OkHttpLoggerInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpFactory {

    private static volatile OkHttpFactory instance;

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpFactory() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new OkHttpLoggerInterceptor());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }

    public static OkHttpFactory getInstance() {
        if (instance == null) {
            synchronized (OkHttpFactory.class) {
                if (instance == null) {
                    instance = new OkHttpFactory();
                }
            }
        }
        return instance;
    }

    /** 全局共用的 OkHttpClient */
    public OkHttpClient getClient() {
        return client;
    }

    /** 主线程 Handler */
    public Handler obtainHandler() {
        return handler;
    }
}
