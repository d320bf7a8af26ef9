/*
 * Fallback media object whose only action is to close the entry activity once it resumes. Every
 * other callback does nothing. WeChat.getMediaObject hands this object out whenever no media
 * object is stored.
 */
package fz.build.wechatshare;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.call.WeChatBase;

class InnerWXMediaObjectImpl implements WeChatBase.WXMediaObject {

    private final boolean isAppToHere;

    InnerWXMediaObjectImpl() {
        this.isAppToHere = false;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI iwxapi) {

    }

    @Override
    public void onReq(Activity activity, BaseReq baseReq) {

    }

    @Override
    public void onResp(Activity activity, BaseResp baseResp) {

    }

    @Override
    public void onResume(Activity activity) {
        // Finishing on resume means an entry activity opened with no pending request closes right
        // away instead of staying on screen.
        activity.finish();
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

    @Override
    public void onBackPressed(Activity activity) {

    }
}
