/*
 * Screen actions a page can request from the hosting UI.
 */
package fz.build.jsinvoke;

/**
 * js 对UI操作的接口
 */
public interface JsUICall {
    /**
     * 关闭Loading
     */
    void closeLoading();

    /**
     * 返回键的响应
     */
    void goBack();
    void stateBarColor(String[] colors);
}
