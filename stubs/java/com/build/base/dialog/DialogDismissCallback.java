// Stand-in for the in-house base library com.build.base (not available): dialog dismissal callbacks.
package com.build.base.dialog;

public interface DialogDismissCallback {

    /** 对话框关闭/按钮回调；which 由调用方约定（0 = 关闭/继续） */
    interface BaseDialogCall {
        void dismissCall(BaseDialog dialog, int which);
    }
}
