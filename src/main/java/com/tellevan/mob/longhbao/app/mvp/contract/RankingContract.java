/*
 * Declares the ranking contract: reqRanking takes a type string, and the view's ranking callback
 * takes one RankingBean.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;
import com.tellevan.mob.longhbao.app.bean.RankingBean;

/**
 * 排行榜
 */
public interface RankingContract {

    interface RankingView extends BaseView {
        void ranking(RankingBean rankingBean);
    }

    abstract class RankingPresenter extends BasePresenter<RankingView> {
        public abstract void reqRanking(String type);
    }
}
