package fz.build.wechatshare.obj;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import fz.build.wechatshare.call.WeChatBase;

/**
 * 媒体对象默认实现，子类只需实现 onCreate 及关心的回调
 */
public abstract class WXMediaObjectImpl implements WeChatBase.WXMediaObject {

    @Override
    public void onReq(Activity activity, BaseReq req) {
    }

    @Override
    public void onResp(Activity activity, BaseResp resp) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy() {
    }

    // 中转页设置了媒体对象时不会调用 super.onBackPressed()，这里负责关闭
    @Override
    public void onBackPressed(Activity activity) {
        activity.finish();
    }
}
