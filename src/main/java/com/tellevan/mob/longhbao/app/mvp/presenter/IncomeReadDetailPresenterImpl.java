/*
 * Loads one page of income detail records for a read type and passes them to an
 * IncomeReadDetailView. It posts the same request type to the same income list endpoint as
 * IncomeOtherDetailPresenterImpl. Only the view contract differs, and this class also logs the
 * page and read type on each response. The first flag comes back unchanged, so the view can tell
 * an initial load from a later page.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.IncomeOtherDetailReq;
import com.tellevan.mob.longhbao.app.mvp.contract.IncomeDetailContract;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class IncomeReadDetailPresenterImpl extends IncomeDetailContract.IncomeReadDetailPresenter {


    private IncomeDetailContract.IncomeReadDetailView view; //收入明细
    public IncomeReadDetailPresenterImpl(IncomeDetailContract.IncomeReadDetailView view) {
        this.view = view;
    }

    @Override
    public void reqIncomeDetail(boolean first,String read_type,int page) {

        IncomeOtherDetailReq req = new IncomeOtherDetailReq(User.get().getUid(),page,read_type);
         HttpImpl.postJson(NewHttpUrl.INCOME_LIST_URL)
                 .request(new JRequest(req))
                 .enqueue(new RequestCallback<CommonObjResp<IncomeDetailBean>>() {
                     @Override
                     public void onResponse(CommonObjResp<IncomeDetailBean> resp) {
                         // Logs the page and read type captured from the call, which lets a
                         // response be matched to its request when several pages are in flight.
                         Logger.e(page+"《《---收入明细列表--"+read_type);
                         // "200" forwards resp.data even when it is null; other codes hand
                         // return_msg to detailErr.
                         if(resp!=null&&resp.err_code.equals("200")){
                             view.detailSuc(first, resp.data);
                         }else {
                             view.detailErr(first,resp.return_msg);
                         }

                     }

                     @Override
                     public void onError(int code, Exception e) {
                         // Exception messages get a fixed prefix, which separates transport errors
                         // from server text.
                         view.detailErr(first,"收入明细err:"+e.getMessage());
                     }
                 });
    }


}
