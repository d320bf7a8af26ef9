// Stand-in for the debug-tools library class debug.DDebugDialog (not available): debug dialog showing the release URL.
package debug;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 调试弹窗：显示 {@link #getRelease()} 返回的正式环境地址。
 */
public abstract class DDebugDialog extends AlertDialog {

    public DDebugDialog(Context context) {
        super(context);
    }

    /** 正式环境地址 */
    public abstract String getRelease();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(getRelease());
        super.onCreate(savedInstanceState);
    }
}
