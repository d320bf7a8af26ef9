/*
 * Runs WeChat sign-in behind a user-agreement checkbox and finishes the app's setup before leaving
 * the screen. The login button checks connectivity and the checkbox; login() then starts the SDK
 * flow, whose success passes the WeChat code to LoginPresenterImpl. loginSucc and msg are the
 * LoginView callbacks for the result. loginSucc marks the user logged in and runs
 * AllAppHelper.allApp. On success it opens the main screen or broadcasts a refresh and closes,
 * depending on the "exit" extra, and on failure it clears the login flag. One UILoad dialog is
 * shared by all these paths.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.build.base.common.BaseActivity;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.AllAppHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.helper.UIhelper;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.mvp.contract.LoginContract;
import com.tellevan.mob.longhbao.app.mvp.presenter.LoginPresenterImpl;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;
import com.tellevan.mob.longhbao.databinding.ActivityLoginBinding;
import com.tencent.mm.opensdk.utils.WXExternal;

import com.gyf.immersionbar.ImmersionBar;
import fz.build.span.Span;
import fz.build.utils.NetworkUtils;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.SDKImpl;
import fz.build.wechatshare.obj.login.LoginListener;
import fz.build.wechatshare.obj.login.WeChatUser;

public class NewLoginActivity extends BaseActivity<ActivityLoginBinding, LoginPresenterImpl> implements LoginContract.LoginView {

    private int type = -1;

    @Override
    public ActivityLoginBinding getBinding() {
        // isExit picks the route after login in loginSucc: true opens the main screen, while
        // false, the default, broadcasts a refresh and closes this screen.
        isExit = getIntent().getBooleanExtra("exit", false);
        type = getIntent().getIntExtra("type", -1);
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenterImpl getPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public void initData() {

        // Builds the consent line from a grey prefix and an underlined, clickable agreement title
        // made from the app name; tapping the title opens the agreement page through
        // H5UrlJumpHelper.
        Span.impl()
                .append(Span.builder("我已阅读并同意遵守")
                        .textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.black_66))
                )
                .append(Span.builder(getText(R.string.app_name) + "用户协议")
                        .underLine()
                        .textColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.login_xieyi))
                        .click((s, view) -> H5UrlJumpHelper.jumpTo("renrenkan://xieyi_" + NewHttpUrl.USER_XIEYI))
                )
                .into(binding.loginMsg);

        binding.login.setOnClickListener(view -> {
            // Connectivity is checked before the checkbox, so an offline user sees the network
            // toast even with the box ticked.
            if (!NetworkUtils.isConnection(mContext)) {
                ToastUtil.showToastCenter(NewBaseApp.getApp(), "网络连接失败,请检查网络!");
                return;
            }

            if (binding.checkbox.isChecked()) {
                login();
            } else {
                ToastUtil.showToast(NewBaseApp.getApp(), "请勾选用户协议");
            }
        });

        // The button's enabled state starts from the checkbox and then follows every change to it.
        binding.login.setEnabled(binding.checkbox.isChecked());

        binding.checkbox.setOnCheckedChangeListener((button, checked) -> binding.login.setEnabled(checked));
    }

    /**
     * Created on the first onStart and reused on later attempts; it is null before that and again
     * after onDestroy.
     */
    private UILoad dialog;

    private void login() {
        // The package and app id are written to WXExternal before doLogin on every attempt.
        WXExternal.getInstance(NewBaseApp.getApp()).putString("fzwx_share_pkg_key", "com.tellevan.mob.longhbao");
        WXExternal.getInstance(NewBaseApp.getApp()).putString("fzwx_share_appid_key", "YOUR_WECHAT_APP_ID");
        SDKImpl.doLogin(this, new LoginListener() {
            @Override
            public void onSuccess(WeChatUser data) {
                Logger.e("login---code received");
                // Only the authorization code is passed to the presenter; nothing else from the
                // WeChat user is used here.
                mPresenter.login(data.getCode());
            }

            @Override
            public void onStart(Activity activity) {
                if (isFinishing()) {
                    return;
                }

                // The dialog and its text are set up only once; later attempts simply show it
                // again.
                if (dialog == null) {
                    dialog = UILoad.using(NewLoginActivity.this);
                    dialog.textStr("正在登录...");
                }

                dialog.show();
            }

            @Override
            public void onError(Exception e) {
                // Errors go through msg, which logs, shows a toast and dismisses the dialog.
                msg(e.getMessage());
            }

            @Override
            public void onCancel() {
                // Cancelling only hides the dialog, with no toast.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private boolean isExit = false;

    @Override
    public void loginSucc() {

        // The flag is set before allApp runs and is set back to false if allApp fails, so a failed
        // setup leaves the user logged out.
        User.get().login(true);

        AllAppHelper.allApp((success, msg, data) -> {
            if (!isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (success) {
                if (isExit) {
                    UIhelper.toMain(this);
                } else {
                    SendRecvHelper.send(mContext, "act_login_success_refresh");

                    // Closes the screen 200 ms after the refresh broadcast.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }

            } else {
                msg(msg);

                User.get().login(false);
            }
        });
    }

    @Override
    public void msg(String msg) {
        Logger.e("login_error:" + msg);

        // The concatenation turns a null message into the text "null" instead of passing null to
        // the toast.
        ToastUtil.showToast(NewBaseApp.getApp(), "" + msg);

        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void styleBar(Activity activity) {
        super.styleBar(activity);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Clearing the field means a later onStart would build a new dialog instead of reusing the
        // destroyed one.
        dialog = null;
    }
}
