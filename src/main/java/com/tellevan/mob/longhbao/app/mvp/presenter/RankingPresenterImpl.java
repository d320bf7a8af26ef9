/*
 * Fetches a ranking board of the given type for the signed-in user and delivers it to a
 * RankingView. The type and stored uid are posted as JSON. A "200" response passes resp.data to
 * ranking, while any other code or a transport error goes to msg as text. Both paths log the type,
 * so entries for different boards can be told apart.
 */
package com.tellevan.mob.longhbao.app.mvp.presenter;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.bean.RankingBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.RankingReq;
import com.tellevan.mob.longhbao.app.mvp.contract.RankingContract;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class RankingPresenterImpl extends RankingContract.RankingPresenter {


    private RankingContract.RankingView view;
    public RankingPresenterImpl(RankingContract.RankingView view) {
        this.view = view;
    }


    @Override
    public void reqRanking(String type) {
        RankingReq req = new RankingReq(User.get().getUid(),type );
         HttpImpl.postJson(NewHttpUrl.RANK)
                 .request(new JRequest(req))
                 .enqueue(new RequestCallback<CommonObjResp<RankingBean>>() {
                     @Override
                     public void onResponse(CommonObjResp<RankingBean> resp) {
                         Logger.e(type+"排行榜suc:"+resp.err_code);
                         // Only the string "200" counts as success, and data is forwarded even
                         // when it is null.
                         if(resp.err_code.equals("200")){
                             if(resp!=null){
                                 view.ranking(resp.data);
                             }
                         }else {
                             // The "" prefix turns a null return_msg into "null" instead of
                             // passing null.
                             view.msg(""+resp.return_msg);
                         }
                     }

                     @Override
                     public void onError(int code, Exception e) {
                         Logger.e(type+"排行榜r:"+e.getMessage());
                         // The same prefix applies to the exception message.
                         view.msg(""+e.getMessage());
                     }
                 });
    }
}
