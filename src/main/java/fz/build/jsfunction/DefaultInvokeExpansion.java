package fz.build.jsfunction;

import fz.build.jsinvoke.InvokeExpansion;
import fz.build.jsinvoke.JsInvoke;

/**
 * 按 js 方法名找到默认实现：fz.build.jsfunction.&lt;name&gt;.&lt;Name&gt;InvokeImpl
 * （这些类通过反射创建，混淆时需要保留）
 */
public class DefaultInvokeExpansion implements InvokeExpansion {
    private final String functionName;

    public DefaultInvokeExpansion(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public JsInvoke getInvoke() throws Exception {
        String className = DefaultInvokeExpansion.class.getPackage().getName() + "." + functionName + "."
                + Character.toUpperCase(functionName.charAt(0)) + functionName.substring(1) + "InvokeImpl";
        return (JsInvoke) Class.forName(className).newInstance();
    }
}
