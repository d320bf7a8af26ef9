/*
 * Loads one page of the signed-in user's withdrawal records and hands them to a TiXianRecordView.
 * The uid and page go out as JSON. A "200" response passes the list from getData with the caller's
 * first flag, so the view can replace or extend its list. Other codes and transport errors reach
 * msg as text.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import com.build.base.http.resp.CommonListResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.bean.TiXianRecordBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.TiXianRecordListReq;
import com.tellevan.mob.longhbao.app.mvp.contract.TiXianRecordContract;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class TiXianRecordPresenterImpl extends TiXianRecordContract.TiXianRecordPresenter {


    private TiXianRecordContract.TiXianRecordView view;
    public TiXianRecordPresenterImpl(TiXianRecordContract.TiXianRecordView view) {
        this.view = view;
    }

    @Override
    public void recordList(boolean first,int page) {
        TiXianRecordListReq req = new TiXianRecordListReq(User.get().getUid(),page );
        HttpImpl.postJson(NewHttpUrl.APPLY_LIST_URL)
                .request(new JRequest(req))
                .enqueue(new RequestCallback<CommonListResp<TiXianRecordBean>>() {
                    @Override
                    public void onResponse(CommonListResp<TiXianRecordBean> resp) {
                        Logger.e("提现记录suc:"+resp.err_code);
                        // Only "200" counts as success, and the list is forwarded as returned,
                        // with no checks here.
                        if(resp!=null&&resp.err_code.equals("200")){
                            view.tixianRecord(first,resp.getData());
                        }else {
                            // The first flag is not passed on failure, so msg alone cannot tell a
                            // first-page error from a later one.
                            view.msg(""+resp.return_msg);
                        }
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger.e("提现记录err:"+e.getMessage());
                        // The exception message goes straight to msg, without the "" prefix used
                        // on the server path.
                        view.msg(e.getMessage());
                    }
                });
    }
}
