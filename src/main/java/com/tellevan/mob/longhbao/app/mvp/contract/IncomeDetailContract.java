/*
 * Declares two parallel view and presenter pairs for paged income details, one for read income and
 * one for other income. Their method signatures are identical: each request takes a first-page
 * flag, a readType string and a page. Each view gets back an IncomeDetailBean or an error message,
 * along with the first-page flag.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;

/**
 * 收益明细
 */
public interface IncomeDetailContract {

    interface IncomeReadDetailView extends BaseView {
        void detailSuc(boolean isFirstPage, IncomeDetailBean bean);
        void detailErr(boolean isFirstPage, String message);
    }

    abstract class IncomeReadDetailPresenter extends BasePresenter<IncomeReadDetailView> {
        public abstract void reqIncomeDetail(boolean isFirstPage, String readType, int page);
    }

    interface IncomeOtherDetailView extends BaseView {
        void detailSuc(boolean isFirstPage, IncomeDetailBean bean);
        void detailErr(boolean isFirstPage, String message);
    }

    /**
     * The signature matches IncomeReadDetailPresenter exactly, so this presenter also takes a
     * readType string.
     */
    abstract class IncomeOtherDetailPresenter extends BasePresenter<IncomeOtherDetailView> {
        public abstract void reqIncomeDetail(boolean isFirstPage, String readType, int page);
    }
}
