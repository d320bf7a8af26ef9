package fz.build.wechatshare.obj.launchmini;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.obj.WXMediaObjectImpl;

/**
 * 打开小程序
 */
public class LaunchMiniMedia extends WXMediaObjectImpl {
    /** 小程序原始 id */
    public String userName;
    /** 打开的页面路径，可为空 */
    public String path;
    /** 正式版:0，测试版:1，体验版:2 */
    public int miniprogramType;

    private final LanunchMiniListener listener;
    private boolean isJumpWX;// 已跳转到微信
    private boolean isDone;// 已回调结果

    public LaunchMiniMedia(LanunchMiniListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI api) {
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(v -> {
            finish(activity, null);
        });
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
            if (!isDone) {
                isDone = true;
                listener.onMiniResponse(resp instanceof WXLaunchMiniProgram.Resp ? ((WXLaunchMiniProgram.Resp) resp).extMsg : null);
            }
            activity.finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish(activity, null);
        } else {
            finish(activity, new Exception(TextUtils.isEmpty(resp.errStr) ? "打开小程序失败:" + resp.errCode : resp.errStr));
        }
    }

    @Override
    public void onResume(Activity activity) {
        // 从微信返回却没有收到结果，视为取消
        if (isJumpWX) {
            finish(activity, null);
        }
    }

    @Override
    public void onPause(Activity activity) {
        isJumpWX = true;
    }

    @Override
    public void onStop(Activity activity) {
        isJumpWX = true;
    }

    /**
     * 回调一次结果并关闭中转页，error 为空表示取消
     */
    private void finish(Activity activity, Exception error) {
        if (!isDone) {
            isDone = true;
            if (error == null) {
                listener.onCancel();
            } else {
                listener.onError(error);
            }
        }
        activity.finish();
    }
}
