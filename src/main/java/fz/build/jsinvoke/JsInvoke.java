package fz.build.jsinvoke;

/**
 * 默认实现 js 方法接口
 */
public interface JsInvoke extends JsLifecycle {
    /**
     * 开始执行
     *
     * @param bridge
     * @return
     */
    String invoke(JsInterface jsInterface, InvokeBridge bridge);
}
