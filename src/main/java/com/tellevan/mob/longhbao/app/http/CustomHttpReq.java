/*
 * Static entry points that each build a request body, usually a UidReq for the uid held by User,
 * send it asynchronously through HttpImpl, and on success cache the result in User or
 * AppConfigHelper before handing it to an optional BaseHttpCall callback. Every callback argument
 * may be null and is checked before use. Endpoints under BASE_URL_ALL are judged by err_code "200"
 * with the payload in data. The /v1 endpoints for share packages and random articles use retCode
 * "ok" with the payload in body. getAppCfg writes domains through AppConfigHelper, the same helper
 * NewHttpUrl reads its base URLs from.
 */
package com.tellevan.mob.longhbao.app.http;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.AppCfg;
import com.tellevan.mob.longhbao.app.bean.ApprenticeShareData;
import com.tellevan.mob.longhbao.app.bean.FristShareReward;
import com.tellevan.mob.longhbao.app.bean.IncomeHeadData;
import com.tellevan.mob.longhbao.app.bean.MyDataBean;
import com.tellevan.mob.longhbao.app.callback.BaseHttpCall;
import com.tellevan.mob.longhbao.app.callback.OkRequestCallbackImpl;
import com.tellevan.mob.longhbao.app.http.request.BaseReq;
import com.tellevan.mob.longhbao.app.http.request.RandomArtPars;
import com.tellevan.mob.longhbao.app.http.request.SharePkgsPars;
import com.tellevan.mob.longhbao.app.http.request.SignArtReqV2;
import com.tellevan.mob.longhbao.app.http.request.UidReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.mvp.model.ApprenticeModel;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.mvp.model.SignDataModel;
import com.tellevan.mob.longhbao.app.mvp.model.SignInModel;
import com.tellevan.mob.longhbao.app.mvp.model.V2SignInModel;
import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.utils.ShareConfig;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.okhttp.config.Loadding;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.NetworkUtils;
import fz.build.utils.ToastUtil;

public class CustomHttpReq {

    /**
     * Fetches the remote config from the URL AppConfigHelper derives from BASE_CONFIG; with no
     * network it returns at once and neither cfgSuccess nor cfgError is called.
     */
    public static void getAppCfg(final BaseHttpCall.AppConfig call) {
        if (!NetworkUtils.isConnection(NewBaseApp.getApp())) return;
        HttpImpl.get(AppConfigHelper.get().getConfigUrl(NewHttpUrl.BASE_CONFIG)).enqueue(new RequestCallback<AppCfg>() {
            @Override public void onResponse(AppCfg result) {
                if (result != null) {
                    Logger.e("全局配置:" + result.toString());
                    if (!TextUtils.isEmpty(result.httpDomain) && URLUtil.isNetworkUrl(result.httpDomain))
                        AppConfigHelper.get().setReqDomain(result.httpDomain);
                    if (!TextUtils.isEmpty(result.h5Domain) && URLUtil.isNetworkUrl(result.h5Domain))
                        AppConfigHelper.get().setH5Domain(result.h5Domain);
                    if (!TextUtils.isEmpty(result.homeUrl) && URLUtil.isNetworkUrl(result.homeUrl))
                        AppConfigHelper.get().setHomeUrl(result.homeUrl);
                    if (!TextUtils.isEmpty(result.proxyUrl) && URLUtil.isNetworkUrl(result.proxyUrl))
                        AppConfigHelper.get().setProxyUrl(result.proxyUrl);
                    // warn_flag has no such check and is always written, even when every domain
                    // above was skipped.
                    AppConfigHelper.get().setWarnFlag(result.warn_flag);
                    if (call != null) call.cfgSuccess(result);
                } else if (call != null) call.cfgError();
            }

            // Besides the callback, a failure shows a toast with the exception message.
            @Override public void onError(int errCode, Exception e) {
                Logger.e("全局配置Err:" + e.getMessage());
                ToastUtil.showToast(NewBaseApp.getApp(), "configFail:" + e.getMessage());
                if (call != null) call.cfgError();
            }
        });
    }

    /**
     * Refreshes the mobile number and both invite codes stored in User, then passes the data on; a
     * non-"200" reply or a transport error produces no callback at all.
     */
    public static void myData(final BaseHttpCall.Call call) {
        HttpImpl.postJson(NewHttpUrl.USER_DATA).request(new JRequest(new UidReq(User.get().getUid())))
                .enqueue(new RequestCallback<CommonObjResp<MyDataBean>>() {
                    @Override public void onResponse(CommonObjResp<MyDataBean> resp) {
                        if (resp.err_code.equals("200") && resp.data != null) {
                            User.get().setMobile(resp.data.mobile)
                                    .setUserPinviteCode(resp.data.p_invite_code)
                                    .setUserInviteCode(resp.data.invite_code);
                            if (call != null) call.onSuccess(resp.data);
                        }
                    }

                    @Override public void onError(int errCode, Exception e) {

                    }
                });
    }

    /**
     * 用户首次分享后上报，成功后更新新用户状态
     */
    public static void firstShareReward() {
        // Only reports while the cached model says the new-user reward is still shown; a missing
        // model, a missing new_user_show_money or is_show false skips the request.
        if (User.get().getAllApp() == null || User.get().getAllApp().new_user_show_money == null
                || !User.get().getAllApp().new_user_show_money.is_show) return;
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.USER_FIRST_SHARE_REWARD_).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<FristShareReward>>() {
                    @Override public void onResponse(CommonObjResp<FristShareReward> resp) {
                        if (resp == null || !resp.err_code.equals("200") || resp.data == null
                                || !resp.data.success) return;
                        Logger.e("更改状态新用户状态：");
                        // Only a reply with err_code "200", data and success true reaches here; it
                        // clears is_show on the model returned by getAllApp and stores that
                        // model's JSON under "allapp_json", alongside the new-user and first-share
                        // flags.
                        AllAppModel allApp = User.get().getAllApp();
                        allApp.new_user_show_money.is_show = false;
                        User.get().setNewUser(false).isFirstShareArt(true)
                                .putString("allapp_json", OkhttpUtil.reqParams(allApp));
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("用户第一次分享计费Err:" + e.getMessage());
                    }
                });
    }

    /**
     * 徒弟数据
     */
    public static void appreniceData(final BaseHttpCall.ApprenticeDataCall call) {
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.APPRENTICE_TOP_DATA).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<ApprenticeModel>>() {
                    @Override public void onResponse(CommonObjResp<ApprenticeModel> resp) {
                        // Forwards only the mydata part of the reply; failures are silent, so
                        // callers get no error signal.
                        if (call != null && resp.err_code.equals("200") && resp.data != null)
                            call.apprentice(resp.data.mydata);
                    }

                    @Override public void onError(int errCode, Exception e) {

                    }
                });
    }

    /**
     * 我的页面的信息
     */
    public static void mineData(final BaseHttpCall.MineCenterCall call) {
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.USER_CENTER).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<MineModel>>() {
                    @Override public void onResponse(CommonObjResp<MineModel> resp) {
                        Logger.e("个人中心Suc:" + resp.err_code + ",msg:" + resp.return_msg);
                        // The serialized data is cached through setMineData before the callback
                        // runs. On a non-"200" reply or an error, mineErr gets the message; the ""
                        // + prefix turns a null message into the text "null" instead of passing
                        // null.
                        if (resp.err_code.equals("200") && resp.data != null) {
                            User.get().setMineData(OkhttpUtil.reqParams(resp.data));
                            if (call != null) call.mineCenter(resp.data);
                        } else if (call != null) call.mineErr("" + resp.return_msg);
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("个人中心Err:" + e.getMessage());
                        if (call != null) call.mineErr("" + e.getMessage());
                    }
                });
    }

    public static void goBaskIncome() {
    }

    /**
     * 创建apk
     */
    public static void createApk() {
        UidReq req = new UidReq(User.get().getUid());
        // The JSON of the UidReq is AES-encrypted with NewWZConstant.Key and KeyIv before sending,
        // and the reply goes to OkRequestCallbackImpl tagged "创建apk", so callers get no result.
        HttpImpl.postJson(NewHttpUrl.CREATE_APK).request(new JRequest(AesEncryptionUtil
                .encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv)))
                .enqueue(new OkRequestCallbackImpl<>("创建apk"));
    }

    /**
     * 签到数据
     */
    public static void signData(final BaseHttpCall.SignDataCall call) {
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.SIGN_DATA_NEW).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<SignDataModel>>() {
                    @Override public void onResponse(CommonObjResp<SignDataModel> resp) {
                        // A good reply is cached as JSON under "sign_data" and reported as true.
                        // On failure the cache is emptied and false is reported, but only when a
                        // callback was given; with a null callback the previous "sign_data" stays.
                        if (resp.err_code.equals("200") && resp.data != null) {
                            User.get().putString("sign_data", OkhttpUtil.reqParams(resp.data));
                            if (call != null) call.call(true);
                        } else if (call != null) {
                            User.get().putString("sign_data", "");
                            call.call(false);
                        }
                    }

                    @Override public void onError(int errCode, Exception e) {
                        if (call != null) {
                            User.get().putString("sign_data", "");
                            call.call(false);
                        }
                    }
                });
    }

    public static void getSharePkg() {
        // Shorthand with no callback and no Loadding, so only the packages stored in User are
        // updated.
        getSharePkg(null, null);
    }

    /**
     * 文章分享配置
     */
    public static void getSharePkg(final BaseHttpCall.SharePkgCall call, Loadding notify) {
        BaseReq req = new BaseReq();
        // The body is a BaseReq whose pars wrap the package list from ShareConfig.pks.
        req.setPars(new SharePkgsPars(ShareConfig.pks(NewBaseApp.getApp())));
        HttpImpl.postJson(NewHttpUrl.SHARE_PKG_ID).request(new JRequest(req)).load(notify)
                .enqueue(new RequestCallback<CommonObjResp<SharePkgModel>>() {
                    @Override public void onResponse(CommonObjResp<SharePkgModel> resp) {
                        Logger.e("---getPkgSucc：" + resp.retCode + ",m:" + resp.retMsg);
                        // Only an "ok" reply with a body updates User and reaches onPkgCall; any
                        // other reply is dropped without a callback.
                        if (resp.retCode.equals("ok") && resp.body != null) {
                            User.get().setPkgs(resp.body);
                            if (call != null) call.onPkgCall(resp.body);
                        }
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("---getPkgErr:" + e.getMessage());
                        // A transport error replaces the stored packages with an empty
                        // SharePkgModel whether or not a callback was given.
                        User.get().setPkgs(new SharePkgModel());
                        if (call != null) call.onPkgErr(e.getMessage());
                    }
                });
    }

    public static void baseStatisButtonForShare(String eventName, String pkgName) {
    }

    /**
     * 新的签到接口，上报
     */
    public static void newSignIn(BaseHttpCall.V2SignInCall call) {
        // The report uses SignArtReqV2 with the uid and 3, is logged as plain JSON, then sent
        // AES-encrypted with the same key and IV as createApk.
        SignArtReqV2 req = new SignArtReqV2(User.get().getUid(), 3);
        Logger.e("签到上报加密前:" + OkhttpUtil.reqParams(req));
        HttpImpl.postJson(NewHttpUrl.NEW_SIGN_IN).request(new JRequest(AesEncryptionUtil
                .encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv)))
                .enqueue(new RequestCallback<CommonObjResp<V2SignInModel>>() {
                    @Override public void onResponse(CommonObjResp<V2SignInModel> resp) {
                        // Non-"200" replies, missing data and transport errors end without
                        // reaching the callback.
                        if (!resp.err_code.equals("200") || resp.data == null) return;
                        if (call != null) call.v2SignInCall(resp.data);
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("----新签到上报失败:" + e.getMessage());
                    }
                });
    }

    /**
     * 拉取随机系统文章
     */
    public static void randomArtList(BaseHttpCall.V2RandomArtCall call) {
        // Same request shape as newSignIn but with 4 and sent unencrypted; the callback receives
        // only the article taken from the V2SignInModel.
        SignArtReqV2 req = new SignArtReqV2(User.get().getUid(), 4);
        HttpImpl.postJson(NewHttpUrl.V2_RANDOM_ART_LIST).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<V2SignInModel>>() {
                    @Override public void onResponse(CommonObjResp<V2SignInModel> resp) {
                        if (!resp.err_code.equals("200") || resp.data == null) return;
                        if (call != null) call.v2RandomArtCall(resp.data.getArticle());
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("----新签到上报失败:" + e.getMessage());
                    }
                });
    }

    /**
     * 随机系统文章
     */
    public static void randomArt(BaseHttpCall.RandomArtCall call) {
        BaseReq req = new BaseReq();
        // The pars carry the user's read reward from User.
        req.setPars(new RandomArtPars(User.get().getReadReward()));
        HttpImpl.postJson(NewHttpUrl.RANDOM_ART_).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<SignInModel.SignInArt>>() {
                    @Override public void onResponse(CommonObjResp<SignInModel.SignInArt> resp) {
                        if (call != null) {
                            // When a callback exists, art is called exactly once: with the body
                            // for an "ok" reply, and with null for a null reply, any other retCode
                            // or a transport error.
                            if (resp == null || !resp.retCode.equals("ok")) {
                                call.art(null);
                            } else {
                                call.art(resp.body);
                            }
                        }
                    }

                    @Override public void onError(int errCode, Exception e) {
                        if (call != null) call.art(null);
                    }
                });
    }

    /**
     * 分享数据
     */
    public static void getShareData(BaseHttpCall.ShareDataCall call) {
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.APPRENTICE_SHARE_DATA).request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<ApprenticeShareData>>() {
                    @Override
                    public void onResponse(CommonObjResp<ApprenticeShareData> result) {
                        Logger.e("收徒分享数据:" + result);
                        if (call != null) {
                            // Same contract as randomArt but keyed on err_code "200": data on
                            // success, null otherwise, including on error.
                            if (result == null || !result.err_code.equals("200")) {
                                call.data(null);
                            } else {
                                call.data(result.data);
                            }
                        }
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("收徒分享数据Err:" + e.getMessage());
                        if (call != null) call.data(null);
                    }
                });
    }

    /**
     * 收入细节头部数据
     */
    public static void incomeListHeadData(BaseHttpCall.IncomeHeadDataCall call) {
        HttpImpl.postJson(NewHttpUrl.INCOME_LIST_HEAD_DATA).request(new JRequest(new UidReq(User.get().getUid())))
                .enqueue(new RequestCallback<CommonObjResp<IncomeHeadData>>() {
                    @Override
                    public void onResponse(CommonObjResp<IncomeHeadData> incomeListHeadDataResp) {
                        Logger.e("---收入明细头部数据Succ:" + incomeListHeadDataResp);
                        // The callback runs only when the reply, its data and headerData are all
                        // present with err_code "200"; every other case, errors included, just
                        // logs.
                        if (incomeListHeadDataResp == null || !incomeListHeadDataResp.err_code.equals("200") ||
                                incomeListHeadDataResp.data == null || call == null ||
                                incomeListHeadDataResp.data.headerData == null) return;
                        call.data(incomeListHeadDataResp.data.headerData);
                    }

                    @Override public void onError(int errCode, Exception e) {
                        Logger.e("---收入明细头部数据:" + e.getMessage());
                    }
                });
    }
}
