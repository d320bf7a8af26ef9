/*
 * Parses the page's JSON into a ShareMiniProgramJson and hands it to
 * ShareMiniProgramSDK.miniShare, reacting to each outcome through a listener. As with the base64
 * share, storage permission must already be granted; otherwise it is requested and the call
 * returns without sharing. On success it shows a toast, reports the share back to the page by
 * calling its detailShareClick function, and may broadcast a go-back event. Every path returns an
 * empty string, so the page learns the outcome only from that script call.
 */
package fz.build.jsfunction.shareMini;

import android.app.Activity;
import android.text.TextUtils;

import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellevan.mob.longhbao.app.ShareMiniProgramSDK;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareMiniProgramJson;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.jsinvoke.InvokeBridge;
import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvokeImpl;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.call.ShareListener;

/**
 * 功能：分享到小程序
 */
public class ShareMiniInvokeImpl extends JsInvokeImpl {
    @Override
    public String invoke(JsInterface jsInterface, InvokeBridge invokeBridge) {
        if (jsInterface.getActivity() == null) {
            return "";
        }
        if (TextUtils.isEmpty(invokeBridge.getData())) {
            return "";
        }
        if (!PermissionUtils.isGrantedStoragePermission(jsInterface.getActivity())) {
            XXPermissions.with(jsInterface.getActivity())
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {
                    });
            return "";
        }
        try {
            ShareMiniProgramJson json = new Gson().fromJson(invokeBridge.getData(), new TypeToken<ShareMiniProgramJson>() {
            }.getType());
            // Gson yields null for a literal null body; that case shares nothing.
            if (json != null) {
                ShareMiniProgramSDK.miniShare(json, new ShareListener() {
                    @Override
                    public void onSuccess() {
                        Logger.e("h5分享小程序成功");
                        //统计相关
                        ToastUtil.showToast(NewBaseApp.getApp(), "分享成功");
                        // Passes the stored weixin key id unchanged (secret=true skips decryption)
                        // inside single quotes, e.g. detailShareClick('id','weixin'); load posts
                        // the script to the main thread.
                        jsInterface.load("javascript:detailShareClick('" + getAppKeyId("weixin", true) + "','weixin')");
                        // The go-back broadcast is sent only for a user who is not new and for
                        // whom isFirstShareArt is true.
                        if (!User.get().isNewUser() && User.get().isFirstShareArt()) {
                            SendRecvHelper.send(NewBaseApp.getApp(), "act_detail_goback"/*定值*/);
                        }
                    }

                    @Override
                    public void onStart(Activity activity) {
                        Logger.e("h5分享小程序开始");
                        // The reward request is made when sharing starts, before the outcome is
                        // known.
                        CustomHttpReq.firstShareReward();
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.e("h5分享小程序失败:" + e.getMessage());
                        ToastUtil.showToast(NewBaseApp.getApp(), "分享失败:" + e.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        Logger.e("h5分享小程序取消");
                    }

                    @Override
                    public void onActivityStop() {
                        Logger.e("h5分享小程序activityStop");
                    }
                });
            }
        } catch (JsonSyntaxException e) {
            Logger.e("分享小程序解析错误:" + e.getMessage());
        }
        return "";
    }

    /**
     * Maps a share type to the key id stored in the user's package model. With secret true the
     * stored value is returned unchanged; with false it is AES-decrypted with the service key and
     * IV. Only "weixin" and "weixintmline" are recognised, and any other type gives "", e.g.
     * getAppKeyId("qq", true) returns "".
     */
    private String getAppKeyId(String shareType, boolean secret) {
        SharePkgModel pkgModel = User.get().getPkgObj();
        if (secret) {
            if (shareType.equals("weixin")) {
                return pkgModel.groupAppKeyID;
            } else if (shareType.equals("weixintmline")) {
                return pkgModel.timeLineAppKeyID;
            }
        } else {
            if (shareType.equals("weixin")) {
                return AesEncryptionUtil.decrypt(pkgModel.groupAppKeyID, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
            } else if (shareType.equals("weixintmline")) {
                return AesEncryptionUtil.decrypt(pkgModel.timeLineAppKeyID, NewWZConstant.Service_Key, NewWZConstant.Service_KeyIv);
            }
        }
        return "";
    }
}
