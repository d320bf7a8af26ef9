package com.tellevan.mob.longhbao.app.callback;

import com.build.base.dialog.BaseDialog;

public interface ShareToCallback {

    /**
     * 分享弹窗选中的平台："weixin" | "weixintmline" | "qq" | "qzone"
     */
    interface ShareToCallForDialog {
        void toShare(BaseDialog dialog, String shareTarget);
    }
}
