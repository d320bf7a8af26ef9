/*
 * Handles withdrawals: tixianData loads the withdrawal page data for the signed-in user, and
 * tixian submits a withdrawal request. tixianData posts the uid as plain JSON and receives a typed
 * TiXianData body. tixian encrypts its uid, type and amount with AES and reads the reply as a raw
 * string, parsed by hand with org.json. Every tixian outcome reaches tixianOk with a success flag,
 * the server's err_code or "-1", and a message, so the view handles the result in one place.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import android.text.TextUtils;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.bean.TiXianData;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.TiXianReq;
import com.tellevan.mob.longhbao.app.http.request.UidReq;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.mvp.contract.TiXianContract;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.security.util.AesEncryptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianDataPresenterImpl extends TiXianContract.TiXianDataPresenter {


    private TiXianContract.TiXianDataView view;
    public TiXianDataPresenterImpl(TiXianContract.TiXianDataView view) {
        this.view = view;
    }

    @Override
    public void tixianData() {
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.APPLY_URL)
                .request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<TiXianData>>() {
                    @Override
                    public void onResponse(CommonObjResp<TiXianData> resp) {
                        // Success needs both a "200" code and a non-null data body; anything else
                        // shows return_msg.
                        if(resp.err_code.equals("200")&&resp.data!=null){
                            view.tixianSuc(resp.data);
                        }else {
                            view.msg(""+resp.return_msg);
                        }

                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("提现数据err:"+e.getMessage());
                        view.msg(e.getMessage());
                    }
                });
    }

    @Override
    public void tixian(String amount, int type) {
        TiXianReq req = new TiXianReq(User.get().getUid(), type, amount);
        HttpImpl.postJson(NewHttpUrl.TIXIAN_GO)
                .request(new JRequest(AesEncryptionUtil.encrypt(OkhttpUtil.reqParams(req), NewWZConstant.Key, NewWZConstant.KeyIv)))
                .enqueue(new RequestCallback<String>() {
                    @Override
                    public void onResponse(String resp) {
                        try {
                            JSONObject json = new JSONObject(resp);
                            // optString returns an empty string when err_code is absent, and the
                            // empty check below treats that as failure.
                            String err_code = json.optString("err_code");
                            String return_msg = json.optString("return_msg");
                            if(!TextUtils.isEmpty(err_code)){
                                if(err_code.equals("200")){
                                    JSONObject data = json.optJSONObject("data");
                                    // On "200", the message comes from data.msg when a data object
                                    // exists, else from return_msg. For example,
                                    // {"err_code":"200","return_msg":"ok"} with no data yields
                                    // true, "200", "ok".
                                    view.tixianOk(true,err_code,data != null ? data.optString("msg") : return_msg);
                                }else {
                                    view.tixianOk(false,err_code,return_msg);
                                }
                            }else {
                                // "-1" marks failures produced on the client: a missing code, an
                                // unparseable body, or a network error.
                                view.tixianOk(false,"-1","提现失败,稍后再试!");
                            }
                        } catch (JSONException e) {
                            Logger.e("JSONException申请提现失败:"+e.getMessage());
                            // A body that is not valid JSON ends here, with the same fixed message
                            // as a network error.
                            view.tixianOk(false,"-1","提现失败,稍后再试!");
                        }
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("申请提现失败:"+e.getMessage());
                        view.tixianOk(false,"-1","提现失败,稍后再试!");
                    }
                });


    }
}
