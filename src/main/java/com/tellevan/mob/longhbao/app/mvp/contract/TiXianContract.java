/*
 * Declares the withdrawal contract with two requests. tixianData pairs with tixianSuc, which takes
 * TiXianData. tixian submits an amount as a String and a platform as an int, and pairs with
 * tixianOk, which takes a success flag, a code and a message.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;
import com.tellevan.mob.longhbao.app.bean.TiXianData;

/**
 * 提现
 */
public interface TiXianContract {

    interface TiXianDataView extends BaseView {
        void tixianSuc(TiXianData data);
        void tixianOk(boolean isSuc, String code, String message);
    }

    abstract class TiXianDataPresenter extends BasePresenter<TiXianDataView> {
        public abstract void tixianData();
        /**
         * @param amount 提现金额
         * @param type 提现平台
         */
        public abstract void tixian(String amount, int type);
    }
}
