/*
 * Logs a user in with a code and stores the returned profile. login builds a request from the code
 * plus a device id and device tag from FingerprintApi, encrypts it with AES and posts it. On a
 * "200" response with data, the User singleton is marked logged in and filled, device info is
 * uploaded, and the view is told. Other outcomes reach the view as a message. Code that reads
 * User, such as the uid used by other presenters, sees the new account only after this callback
 * has run.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.LoginReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.contract.LoginContract;
import com.tellevan.mob.longhbao.app.mvp.model.LoginInfoModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.utils.FingerprintApi;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.security.util.AesEncryptionUtil;

public class LoginPresenterImpl extends LoginContract.LoginPresenter {



    private LoginContract.LoginView view;
    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void login(String code) {
        String duid = FingerprintApi.getDeviceId();
        LoginReq req = new LoginReq(code, duid, FingerprintApi.deviceTag());
        // These two lines only print the encrypted payload; the request below encrypts the same
        // parameters again on its own, and that result is what is sent.
        Logger.e("login加密后:"+ AesEncryptionUtil.encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv));
        System.out.println("login加密后:"+ AesEncryptionUtil.encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv));
        HttpImpl.postJson(NewHttpUrl.LOGIN_NEW)
                .request(new JRequest(AesEncryptionUtil.encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv)))
                .enqueue(new RequestCallback<CommonObjResp<LoginInfoModel>>() {
                    @Override
                    public void onResponse(CommonObjResp<LoginInfoModel> resp) {
                        Logger.e(resp.err_code+",----登录成功:"+resp.toString());
                        // The view null check wraps the whole branch, so with no view the User
                        // state is not updated either.
                        if(view!=null){
                            if(resp.err_code.equals("200")&&resp.data!=null){
                                // uuid is written as both the uid and the user id, so later
                                // requests that read getUid() send the server's uuid.
                                User.get().login(true)
                                        .setNickName(resp.data.nickname)
                                        .setOpenid(resp.data.openid)
                                        .setHeadImg(resp.data.headimgurl)
                                        .setUserInviteCode(resp.data.invite_code)
                                        .setUid(resp.data.uuid)
                                        .setMobile(resp.data.mobile)
                                        .setUserId( resp.data.uuid);
                                // Called only after all User fields are set and before the view is
                                // notified.
                                NewBaseApp.getApp().UploadDeviceInfo();
                                view.loginSucc();
                            }else {
                                // The "" prefix turns a null return_msg into the text "null".
                                view.msg(""+resp.return_msg);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("----登录失败:"+e.getMessage());
                        if(view!=null){
                            // Only the exception message is shown; the code argument is not used.
                            view.msg(e.getMessage());
                        }

                    }
                });

    }



}
