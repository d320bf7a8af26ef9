/*
 * Sends a verification code to a phone number and binds that number to the signed-in user,
 * reporting each outcome to a BindPhoneView. sendMsg posts the uid, number and a type as plain
 * JSON, while bind encrypts its parameters with AES before posting. Both report through a
 * success-style callback that carries a boolean and a message, so failures arrive as false plus
 * text rather than through a separate error method. Nothing in this class makes sendMsg run before
 * bind.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import android.text.TextUtils;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.bean.BindRespBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.bind.BindMobileReq;
import com.tellevan.mob.longhbao.app.http.request.bind.SendMsgReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.contract.BindPhoneContract;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.security.util.AesEncryptionUtil;

public class BindPhonePresenterImpl extends BindPhoneContract.BindPhonePresenter {


    private BindPhoneContract.BindPhoneView view;
    public BindPhonePresenterImpl(BindPhoneContract.BindPhoneView view) {
        this.view = view;
    }

    @Override
    public void sendMsg(String moblie,String type) {
        SendMsgReq req = new SendMsgReq(User.get().getUid(),moblie,type);
        HttpImpl.postJson(NewHttpUrl.BIND_SEND_MSG)
                .request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<BindRespBean>>() {
                    @Override
                    public void onResponse(CommonObjResp<BindRespBean> resp) {
                         // A response counts only with a "200" code and a non-null data body. The
                         // server's own success flag and msg are then passed through, so a "200"
                         // can still report false.
                         if(resp!=null&&resp.err_code.equals("200")&&resp.data!=null){
                             view.sendMsgSuc(resp.data.success,resp.data.msg);
                         }else {
                             // Every other response, including a null one, ends up as the same
                             // fixed message.
                             view.sendMsgSuc(false,"验证码发送错误稍后再试");
                         }
                    }


                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("验证码发送失败:"+e.getMessage());
                        view.sendMsgSuc(false,"验证码发送错误稍后再试");
                    }
                });
    }

    @Override
    public void bind(String moblie, String code) {
        BindMobileReq req = new BindMobileReq(User.get().getUid(),moblie,code);

        HttpImpl.postJson(NewHttpUrl.BIND_MOBILE)
                .request(new JRequest(AesEncryptionUtil.encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv)))
                .enqueue(new RequestCallback<CommonObjResp<BindRespBean>>() {
                    @Override
                    public void onResponse(CommonObjResp<BindRespBean> resp) {
                        if(resp!=null&&resp.err_code.equals("200")&&resp.data!=null){
                            // Uses the data's msg and falls back to return_msg when msg is empty.
                            view.bindSuc(resp.data.success, !TextUtils.isEmpty(resp.data.msg)?resp.data.msg:resp.return_msg);
                        }else {
                            // Picks the message in this order: data.msg if it is non-empty, else
                            // return_msg if resp exists, else the fixed failure text. For example,
                            // a null resp yields the fixed text.
                            view.bindSuc(false,resp!=null&&resp.data!=null&&!TextUtils.isEmpty(resp.data.msg)?resp.data.msg
                                    :resp!=null?resp.return_msg:"绑定失败!");
                        }
                    }


                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("绑定手机失败:"+e.getMessage());
                        view.bindSuc(false,"绑定失败!");
                    }
                });
    }
}
