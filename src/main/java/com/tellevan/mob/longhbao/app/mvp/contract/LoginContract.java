/*
 * Declares the login contract: login takes a single code string, and the view declares only
 * loginSucc, with no failure callback.
 */
package com.tellevan.mob.longhbao.app.mvp.contract;

import com.build.base.common.BasePresenter;
import com.build.base.common.BaseView;

public interface LoginContract {

    interface LoginView extends BaseView {
        void loginSucc();
    }

    abstract class LoginPresenter extends BasePresenter<LoginView> {
        public abstract void login(String code);
    }
}
