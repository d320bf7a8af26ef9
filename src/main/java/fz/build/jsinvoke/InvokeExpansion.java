package fz.build.jsinvoke;

/**
 * jsinvoke 扩展接口
 * 用来从外部获取 JsInvoke 实例
 */
public interface InvokeExpansion {
    /**
     * May throw. JsInterface.getExpansion passes the exception on to its caller.
     */
    JsInvoke getInvoke() throws Exception;
}
