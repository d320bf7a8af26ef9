package fz.build.wechatshare.obj.launchmini;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.obj.OnceResultMedia;

/**
 * 打开小程序
 */
public class LaunchMiniMedia extends OnceResultMedia {
    /** 小程序原始 id */
    public String userName;
    /** 打开的页面路径，可为空 */
    public String path;
    /** 正式版:0，测试版:1，体验版:2 */
    public int miniprogramType;

    private final LanunchMiniListener listener;

    public LaunchMiniMedia(LanunchMiniListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI api) {
        cancelOnTap(activity);
        listener.onStart(activity);
        if (TextUtils.isEmpty(userName)) {
            finish(activity, new Exception("小程序参数无效"));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        if (api == null || !api.sendReq(req)) {
            finish(activity, new Exception("打开小程序失败"));
        }
    }

    @Override
    public void onResp(Activity activity, BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            finishWith(activity, () -> listener.onMiniResponse(
                    resp instanceof WXLaunchMiniProgram.Resp ? ((WXLaunchMiniProgram.Resp) resp).extMsg : null));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish(activity, null);
        } else {
            finish(activity, new Exception(TextUtils.isEmpty(resp.errStr) ? "打开小程序失败:" + resp.errCode : resp.errStr));
        }
    }

    @Override
    protected void onFail(Exception error) {
        if (error == null) {
            listener.onCancel();
        } else {
            listener.onError(error);
        }
    }
}
