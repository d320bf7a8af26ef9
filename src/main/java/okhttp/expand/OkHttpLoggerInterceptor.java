/*
 * Forwards each OkHttp logging line to OkhttpUtil.log under the tag OkHttpLoggerInterceptor.
 */
package okhttp.expand;

import fz.build.okhttp.utils.OkhttpUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpLoggerInterceptor implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        OkhttpUtil.log("OkHttpLoggerInterceptor",message);
    }
}
