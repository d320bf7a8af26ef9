/*
 * Holds one call parsed from the page's JSON: the function name, the names of the JS success and
 * error callbacks, the payload, and the routing fields. Getters return "" instead of null or
 * empty, so callers can compare and concatenate without null checks.
 */
package fz.build.jsinvoke;

import android.text.TextUtils;

public class InvokeBridge {
    public String function;  //调用的方法名称
    public String success; //js成功回调
    public String error;  //js 失败回调
    private Object data;       //传递的数据
    private String extra;   //扩展数据
    private String tag;     //标注
    private String classPath;               //方法路径
    private String classPackage;            //包名

    public InvokeBridge(String function, String data) {
        this.function = function;
        this.data = data;
    }

    public InvokeBridge() {

    }

    public String getData() {
        // data must be set first: the no-argument constructor leaves it null, and toString is
        // called on it.
        return getString(data.toString());
    }

    public String getExtra() {
        return getString(extra);
    }

    public String getTag() {
        return getString(tag);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Normalises null to "", e.g. getTag() on an unset tag gives "", which keeps cache keys built
     * from it free of "null".
     */
    private String getString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public String getClassPath() {
        return getString(classPath);
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getClassPackage() {
        return getString(classPackage);
    }

    public void setClassPackage(String classPackage) {
        this.classPackage = classPackage;
    }
}
