/*
 * Declares the view and presenter for a paged apprentice list. myApprenticeListData takes a page,
 * first-page and searching flags and a code. The view has a success callback and an error
 * callback, and each one carries the first-page flag.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;
import com.tellevan.mob.longhbao.app.mvp.model.MyApprenticeSeri;

import java.util.List;

/**
 * 我的徒弟
 */
public interface ApprenticeContract {

    interface MyApprenticeView extends BaseView {
        void myApprenticeDataSuc(boolean isFirstPage, boolean isSearching, List<MyApprenticeSeri> list);
        void myApprenticeDataErr(boolean isFirstPage, String message);
    }

    abstract class ApprenticePresenter extends BasePresenter<MyApprenticeView> {
        public abstract void myApprenticeListData(int page, boolean isFirstPage, boolean isSearching, String code);
    }
}
