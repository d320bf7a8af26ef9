package com.tellevan.mob.longhbao.app.helper;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.http.AllAppReq;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

/**
 * 拉取 allApp 配置（版本、弹窗、新人奖励、阅读单价等），成功时先写入 User 再回调
 */
public class AllAppHelper {

    public interface AllAppCall {
        /**
         * @param success 接口返回 200 且有数据
         * @param msg     return_msg，或请求异常的信息
         * @param model   成功时的数据，失败为 null
         */
        void call(boolean success, String msg, AllAppModel model);
    }

    public static void allApp(AllAppCall call) {
        HttpImpl.postJson(NewHttpUrl.ALLAPP_NEW).request(new JRequest(new AllAppReq(User.get().getUid())))
                .enqueue(new RequestCallback<CommonObjResp<AllAppModel>>() {
                    @Override
                    public void onResponse(CommonObjResp<AllAppModel> resp) {
                        if ("200".equals(resp.err_code) && resp.data != null) {
                            AllAppModel data = resp.data;
                            User.get().setAllApp(data);
                            User.get().setReadReward(data.readPrice)
                                    .setVideoReadReward(data.videoPrice)
                                    .setDomain(data.domain)
                                    .setContent(data.is_content)
                                    .setApprentice(data.is_apprentice);
                            call.call(true, resp.return_msg, data);
                        } else {
                            call.call(false, resp.return_msg, null);
                        }
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("allApp Err:" + e.getMessage());
                        call.call(false, e.getMessage(), null);
                    }
                });
    }
}
