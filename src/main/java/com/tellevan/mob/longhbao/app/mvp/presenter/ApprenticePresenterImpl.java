/*
 * Requests one page of the signed-in user's apprentice list and hands the result to a view. The
 * stored uid, the page number and a code go into a JSON POST that is enqueued. The callback then
 * checks the held view and forwards either the list data or an error message. The caller's isFirst
 * and isSearch flags pass through unchanged, so the view can tell a first load or a search from a
 * later page.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import com.build.base.common.BaseView;
import com.build.base.http.resp.CommonListResp;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.IncomeDetailReq;
import com.tellevan.mob.longhbao.app.mvp.contract.ApprenticeContract;
import com.tellevan.mob.longhbao.app.mvp.model.MyApprenticeSeri;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class ApprenticePresenterImpl extends ApprenticeContract.ApprenticePresenter {


    /**
     * Typed as the general BaseView, so callbacks deliver results only when it is also an
     * ApprenticeContract.MyApprenticeView; otherwise responses are dropped without notice.
     */
    private BaseView view;
    public ApprenticePresenterImpl(BaseView view) {
        this.view = view;
    }

    @Override
    public void myApprenticeListData(int page,boolean isFirst,boolean isSearch,String code) {
        // The uid is read when the call is made, so it belongs to whoever is logged in when the
        // request starts.
        IncomeDetailReq req = new IncomeDetailReq(User.get().getUid(),page, code);
        HttpImpl.postJson(NewHttpUrl.MY_APPRENTICE_LIST)
                .request(new JRequest(req))
                .enqueue(new RequestCallback<CommonListResp<MyApprenticeSeri>>() {
                    @Override
                    public void onResponse(CommonListResp<MyApprenticeSeri> resp) {
                        if(view!=null){
                            if(view instanceof ApprenticeContract.MyApprenticeView){
                                // Success depends only on the string code "200". Any other code
                                // sends return_msg to the error callback, and the "" prefix turns
                                // a null message into the text "null".
                                if(resp.err_code.equals("200")){
                                    ((ApprenticeContract.MyApprenticeView)view).myApprenticeDataSuc(isFirst,isSearch,resp.getData());
                                }else {
                                    ((ApprenticeContract.MyApprenticeView)view).myApprenticeDataErr(isFirst,""+resp.return_msg);
                                }
                            }
                        }
                    }


                    // Transport failures use the same error callback with the exception message,
                    // so the view cannot tell a network error from a server rejection.
                    @Override
                    public void onError(int code, Exception e) {
                        if(view!=null){
                            if(view instanceof ApprenticeContract.MyApprenticeView){
                                ((ApprenticeContract.MyApprenticeView)view).myApprenticeDataErr(isFirst,e.getMessage());
                            }
                        }
                    }
                });
    }
}
