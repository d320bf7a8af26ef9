/*
 * Declares the paged withdrawal-record contract: recordList takes a first-page flag and a page
 * number. tixianRecord takes that flag and a list of TiXianRecordBean, and no error callback is
 * declared.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;
import com.tellevan.mob.longhbao.app.bean.TiXianRecordBean;

import java.util.List;

/**
 * 提现记录
 */
public interface TiXianRecordContract {

    interface TiXianRecordView extends BaseView {
        void tixianRecord(boolean isFirstPage, List<TiXianRecordBean> recordBeanList);
    }

    abstract class TiXianRecordPresenter extends BasePresenter<TiXianRecordView> {
        public abstract void recordList(boolean isFirstPage, int page);
    }
}
