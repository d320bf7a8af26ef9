package fz.build.wechatshare.obj.login;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.obj.OnceResultMedia;

/**
 * 微信授权登录
 */
public class LoginMedia extends OnceResultMedia {
    private final LoginListener listener;

    public LoginMedia(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI api) {
        cancelOnTap(activity);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        // 请求发出后才回调 onStart，发送失败时直接报错，避免调用方的加载框无人关闭
        if (api == null || !api.sendReq(req)) {
            finish(activity, new Exception(api == null ? "微信未初始化" : "无法打开微信，请确认已安装微信"));
            return;
        }
        listener.onStart(activity);
    }

    @Override
    public void onResp(Activity activity, BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
                if (TextUtils.isEmpty(code)) {
                    finish(activity, new Exception("授权失败"));
                } else {
                    finishWith(activity, () -> listener.onSuccess(new WeChatUser(code)));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish(activity, null);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish(activity, new Exception("用户拒绝授权"));
                break;
            default:
                finish(activity, new Exception(TextUtils.isEmpty(resp.errStr) ? "授权失败:" + resp.errCode : resp.errStr));
                break;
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
