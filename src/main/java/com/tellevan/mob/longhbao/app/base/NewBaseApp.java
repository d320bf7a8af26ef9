package com.tellevan.mob.longhbao.app.base;

import android.app.Application;
import android.content.Context;

import com.build.base.http.resp.CommonResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.bean.UploadDeviceInfoBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.BaseReq;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.wechatshare.SDK;

public class NewBaseApp extends Application {

    /** 微信开放平台 AppID（与登录页写入的 fzwx_share_appid_key 相同的占位值） */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static NewBaseApp app;

    /** H5 通过 setPageUrl/getPageUrl 暂存的页面地址，只在内存中 */
    private String pageUrl;

    public static NewBaseApp getApp() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 最先赋值：其它类的字段初始化会读 getApp()
        app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注意：这里不能触碰 NewHttpUrl，它的常量在第一次使用时才确定
        SDK.init(this, WX_APP_ID, null);
        // 恢复保存的日志开关
        Logger.setEnable(User.get().isLogEnable());
    }

    /**
     * 上传设备信息（登录成功后调用），结果只记日志
     */
    public void UploadDeviceInfo() {
        BaseReq<UploadDeviceInfoBean> req = new BaseReq<>();
        req.setPars(new UploadDeviceInfoBean("0.0", "0.0"));
        HttpImpl.postJson(NewHttpUrl.UPLOAD_DEVICE_INFO).request(new JRequest(req)).enqueue(new RequestCallback<CommonResp>() {
            @Override
            public void onResponse(CommonResp resp) {
                Logger.e("上传设备信息:" + resp.getRetCode() + "," + resp.getRetMsg());
            }

            @Override
            public void onError(int code, Exception e) {
                Logger.e("上传设备信息失败:" + code + "," + e);
            }
        });
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
