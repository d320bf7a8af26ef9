/*
 * Declares the view and presenter for binding a phone number. sendMsg takes a phone and a type,
 * and bind takes a phone and a verification code. The view has one callback per request, each with
 * a success flag and a message.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;

/**
 * 绑定手机号
 */
public interface BindPhoneContract {

    interface BindPhoneView extends BaseView {
        void bindSuc(boolean isSuc, String message);
        void sendMsgSuc(boolean isSuc, String message);
    }

    abstract class BindPhonePresenter extends BasePresenter<BindPhoneView> {
        public abstract void bind(String phone, String vCode);
        public abstract void sendMsg(String phone, String type);
    }
}
