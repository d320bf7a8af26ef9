// Stand-in for the in-house HTTP library fz.build.okhttp (not available): typed response callback.
package fz.build.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求回调，均在主线程执行。
 * 响应体按子类写明的类型参数 T（可带泛型，如 {@code CommonObjResp<MineModel>}）用 Gson 解析；
 * T 为 String、或者拿不到具体类型（类型变量 / 原始类型）时，直接交出原始响应文本。
 */
public abstract class RequestCallback<T> {

    private final Type type;

    public RequestCallback() {
        type = resolveType(getClass());
    }

    /** 解析目标类型；String.class 表示原始文本 */
    public Type getType() {
        return type;
    }

    public abstract void onResponse(T data);

    /**
     * @param code HTTP 状态码；网络或解析失败为 -1
     */
    public abstract void onError(int code, Exception e);

    /** 沿父类链把 RequestCallback 的 T 换成实际类型 */
    private static Type resolveType(Class<?> c) {
        Map<TypeVariable<?>, Type> vars = new HashMap<>();
        while (c != null && c != RequestCallback.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (sup instanceof ParameterizedType && raw != null) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] params = raw.getTypeParameters();
                for (int i = 0; i < args.length && i < params.length; i++) {
                    Type arg = args[i];
                    if (arg instanceof TypeVariable && vars.containsKey(arg)) {
                        arg = vars.get(arg);
                    }
                    vars.put(params[i], arg);
                }
            }
            c = raw;
        }
        Type t = vars.get(RequestCallback.class.getTypeParameters()[0]);
        if (t == null || t instanceof TypeVariable) {
            return String.class;
        }
        return t;
    }
}
