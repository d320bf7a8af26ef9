// Stand-in for the in-house HTTP library fz.build.okhttp (not available): JSON and log helpers.
package fz.build.okhttp.utils;

import com.build.base.utils.Logger;
import com.google.gson.Gson;

public class OkhttpUtil {

    /** 全局共用的 Gson（普通配置） */
    public static final Gson GSON = new Gson();

    /**
     * 请求参数转成请求体文本：String 原样返回（如 AES 密文），null 为 ""，其它对象转 JSON。
     */
    public static String reqParams(Object o) {
        if (o == null) return "";
        if (o instanceof String) return (String) o;
        return GSON.toJson(o);
    }

    /** 调试日志，随 Logger 的开关输出 */
    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
