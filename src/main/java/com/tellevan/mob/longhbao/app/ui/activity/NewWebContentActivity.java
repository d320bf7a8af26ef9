/*
 * Shows a web page in a WebView, taking the URL, an optional title and a toolbar-hide flag from
 * the launching Intent. A shimmer placeholder and a progress bar cover the page while it loads,
 * and an error view with a tap-to-retry action appears if loading fails. The WebView callbacks,
 * the JsUICall methods and a broadcast receiver do not touch views directly: they post numbered
 * messages to mHandler, and the matching cases in handleMessage change the toolbar, title, colors
 * and injected scripts. The lifecycle callbacks and onActivityResult pass the WebView and the
 * AndroidJsHelper on to WebViewConfigHelper.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.helper.WebViewConfigHelper;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;
import com.tellevan.mob.longhbao.app.widget.shimmer.Shimmer;
import com.tellevan.mob.longhbao.databinding.ActivityWebcontentBinding;

import fz.build.jsinvoke.JsUICall;
import fz.build.utils.NetworkUtils;
import fz.build.utils.ToastUtil;

public class NewWebContentActivity extends AppBaseToolbarNoPresenterActivity<ActivityWebcontentBinding> implements JsUICall {

    /**
     * Filled from the Intent in getBinding; if it is empty, initData closes the screen before any
     * load starts.
     */
    private String mLoadUrl;
    private String webTitle;
    private boolean ishide;
    private UILoad load;
    private Shimmer shimmer;
    private AndroidJsHelper helper;

    @Override
    public ActivityWebcontentBinding getBinding() {
        // initData reads these fields, so they are set here next to the inflation. A missing url
        // or title leaves null, and a missing hide flag defaults to false.
        mLoadUrl = getIntent().getStringExtra("url");
        webTitle = getIntent().getStringExtra("title");
        ishide = getIntent().getBooleanExtra("hide", false);
        return ActivityWebcontentBinding.inflate(getLayoutInflater());
    }

    private void initWeb() {
        // The helper passed here is created in initData just before initWeb runs, so the two calls
        // must stay in that order.
        WebViewConfigHelper.webConfig(this, null, binding.webcontentWeb, mLoadUrl, helper, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //未指定标题时使用网页标题
                if (TextUtils.isEmpty(webTitle)) {
                    rootBinding.baseToolbar.title.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The bar is shown again on any progress callback, so a reload after it was hidden
                // at 90 brings it back.
                if (binding.webLoaddingProgress.getVisibility() == View.GONE) {
                    binding.webLoaddingProgress.setVisibility(View.VISIBLE);
                }
                binding.webLoaddingProgress.setProgress(progress);
                //进度达到90时隐藏进度条并关闭加载动画
                if (progress >= 90) {
                    if (binding.webLoaddingProgress.getVisibility() == View.VISIBLE) {
                        binding.webLoaddingProgress.setVisibility(View.GONE);
                    }
                    closeLoading();
                }
            }
        }, new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("web_error_description:" + description);
                // The flag makes the onPageFinished that follows this failure skip the success
                // message. onPageFinished then clears it, so a later retry can succeed. For
                // example, a failed load sends 8 but not 5.
                isError = true;
                isSuccess = false;
                mHandler.sendEmptyMessage(8);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("web_finish:" + url);
                if (!isError) {
                    isSuccess = true;
                    mHandler.sendEmptyMessage(5);
                }
                isError = false;
            }
        });
        // The page loads only after both clients are attached, so the first callbacks reach them.
        if (binding.webcontentWeb != null) {
            binding.webcontentWeb.loadUrl(mLoadUrl);
        }
    }


    @Override
    public void initData() {
        // The broadcast registered here is handled in onSafeReceive.
        regBroadcastRecv("act_html_router_other");
        backIcon(R.mipmap.icon_back_black);
        // The helper must exist before initWeb, which passes it to the WebView configuration.
        helper = new AndroidJsHelper(binding.webcontentWeb, this, this, null);
        //标题
        if (!TextUtils.isEmpty(webTitle)) {
            rootBinding.baseToolbar.title.setText(webTitle);
        }

        // With no URL, the method returns before the shimmer and initWeb. The WebView never loads,
        // and the activity finishes after a toast.
        if (TextUtils.isEmpty(mLoadUrl)) {
            ToastUtil.showToast(this, "url为空");
            finish();
            return;
        }

        if (ishide) {
            rootBinding.baseToolbar.hide();
        }

        // The shimmer plays on webLoading until goneLoadding cancels it, which happens on message
        // 2 or 5.
        shimmer = new Shimmer();
        shimmer.start(binding.webLoading);
        initWeb();
    }

    /**
     * 自定义的Handler
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Each what code matches one posting method below: 2 closeLoading, 3 setRightTitle, 4
        // hideToolbar, 5 page finished, 6 stateBarColor, 7 hideAll, 8 load error, 9 toFun, 10
        // setToolbarTitle.
        switch (msg.what) {
            case 2:
                goneLoadding();
                break;
            case 3:
                Bundle data = msg.getData();
                if (data != null) {
                    String text = data.getString("text", "");
                    // With empty text the right button is left as it was, even if a clickFun is
                    // supplied.
                    if (!TextUtils.isEmpty(text)) {
                        rootBinding.baseToolbar.right.setText(text);
                        String clickFun = data.getString("clickFun", "");
                        if (!TextUtils.isEmpty(clickFun)) {
                            // Each case-3 message replaces the listener, so a tap runs only the
                            // latest clickFun, prefixed with "javascript:".
                            rootBinding.baseToolbar.right.setOnClickListener(v -> load("javascript:" + clickFun));
                        }
                    }
                }
                break;
            case 4:
                rootBinding.baseToolbar.hide();
                break;
            case 5:
                //把窗口的信息丢给交换器
                if (helper != null && binding.webcontentWeb != null) {
                    // The helper is given the URL the WebView actually ended on, which can differ
                    // from mLoadUrl after redirects.
                    helper.setUrl(binding.webcontentWeb.getUrl());
                }
                try {
                    load("javascript:configStyle()");
                } catch (Exception ex) {
                    Logger.e("配置样式失败:" + ex.getMessage());
                }
                if (load != null && load.isShowing()) {
                    load.dismiss();
                }
                // A successful finish hides the error view, so a retry that works clears the
                // failure screen.
                binding.mainWeberr.setVisibility(View.GONE);
                goneLoadding();
                break;
            case 6:
                //状态栏的颜色
                try {
                    // The cast and Color.parseColor can both throw. The catch below logs the
                    // failure, but toolbar changes already made stay in place.
                    String[] color = (String[]) msg.obj;
                    if (color != null && color.length > 0) {
                        if (color.length == 1) {
                            //单色状态栏
                            toolbarColorForint(Color.parseColor(color[0]));
                            if (isWhiteColor(Color.parseColor(color[0]))) {
                                backIcon(R.mipmap.icon_back_black);
                            } else {
                                backIcon(R.mipmap.icon_back_white);
                            }
                        } else {
                            //多色渐变状态栏
                            boolean hasWhite = false;
                            int[] array = new int[color.length];

                            for (int i = 0; i < color.length; i++) {
                                // White is detected by a substring match on "ffffff" in all-lower
                                // or all-upper case. So "#80ffffff" counts as white, while
                                // "#FFffff" does not.
                                if (color[i].contains("ffffff") || color[i].contains("FFFFFF")) {
                                    hasWhite = true;
                                }
                                array[i] = Color.parseColor(color[i]);

                            }

                            if (hasWhite) {
                                //有白色,使用白色背景和黑色返回键
                                toolbarColor(R.color.white);
                                backIcon(R.mipmap.icon_back_black);
                            } else {
                                backIcon(R.mipmap.icon_back_white);
                                rootBinding.baseToolbar.allTextColor(Color.WHITE);
                            }
                            // The bottom line is shown only when a white stop makes the toolbar
                            // white.
                            rootBinding.baseToolbar.bottomLine(hasWhite);

                            // Colors run left to right in array order. For example,
                            // {"#ff0000","#0000ff"} fades from red on the left to blue on the
                            // right.
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, array);
                            rootBinding.toolbarRoot.setBackground(gradientDrawable);
                        }
                    }
                } catch (Exception ex) {
                    Logger.e("设置状态栏颜色失败:" + ex.getMessage());
                }
                break;
            case 7:
                rootBinding.toolbarRoot.setVisibility(View.GONE);
                break;
            case 8:
                //网页加载失败
                if (load != null && load.isShowing()) {
                    load.dismiss();
                }
                binding.mainWeberr.setVisibility(View.VISIBLE);
                // Each failure sets the listener again. A retry reloads mLoadUrl rather than the
                // page that failed, and the next message 5 or 8 dismisses the dialog.
                binding.mainWeberr.setOnClickListener(v -> {
                    //重新加载
                    if (!NetworkUtils.isConnection(NewBaseApp.getApp())) {
                        ToastUtil.showToastCenter(this, "请检查网络连接!");
                        return;
                    }

                    if (load == null) {
                        load = UILoad.using(mContext);
                        load.textStr("正在加载...");
                    }
                    load.setCanceledOnTouchOutside(false);
                    if (!load.isShowing()) {
                        load.show();
                    }
                    binding.webcontentWeb.loadUrl(mLoadUrl);
                });
                break;
            case 9:
                //直接调用方法
                String fun = (String) msg.obj;
                // Only strings starting with "javascript" run here. The broadcast path in
                // onSafeReceive only checks that the string contains the word.
                if (!TextUtils.isEmpty(fun) && fun.startsWith("javascript")) {
                    load(fun);
                }
                break;
            case 10:
                String title = (String) msg.obj;
                if (!TextUtils.isEmpty(title) && rootBinding.baseToolbar.title != null) {
                    rootBinding.baseToolbar.title.setText(title);
                }
                break;
            default:
                break;
        }
        // The superclass still receives every message, whether a case handled it or it fell
        // through to default.
        return super.handleMessage(msg);
    }

    public void setToolbarTitle(String s) {
        // The title change is posted as message 10 rather than set directly, so it runs in
        // handleMessage like the other view changes.
        Message msg = Message.obtain();
        msg.what = 10;
        msg.obj = s;
        mHandler.sendMessage(msg);
    }

    public void load(String s) {
        // From KitKat on, the script is evaluated and its result is ignored. Older versions run it
        // by loading it as a URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webcontentWeb.evaluateJavascript(s, null);
        } else {
            binding.webcontentWeb.loadUrl(s);
        }
    }

    public void toFun(String s) {
        Message msg = Message.obtain();
        msg.what = 9;
        msg.obj = s;
        mHandler.sendMessage(msg);
    }


    /**
     * Set only by the WebViewClient callbacks. isError links an error to the onPageFinished call
     * that follows it.
     */
    private boolean isSuccess = false;
    private boolean isError = false;

    private void goneLoadding() {
        // The shimmer is cancelled only if it was started. webLoading is hidden either way, so the
        // placeholder also disappears when the shimmer is null.
        if (shimmer != null) {
            shimmer.cancel();
            if (binding.webLoading != null) {
                binding.webLoading.setVisibility(View.GONE);
            }
        }

        if (binding.webLoading != null) {
            binding.webLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack() {
        // The back action is posted to mHandler with no delay, so it runs on a later handler turn
        // rather than inside the caller.
        mHandler.postDelayed(() -> {
            if (binding.webcontentWeb != null) {
                // In-page history is walked back first. The activity finishes only when there is
                // no earlier page or no WebView.
                if (binding.webcontentWeb.canGoBack()) {
                    binding.webcontentWeb.goBack();//返回上个页面
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }, 0);
    }

    public void setRightTitle(String title, String clickFun) {
        // The text and the script go in a Bundle because case 3 reads them by the "text" and
        // "clickFun" keys.
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("text", title);
        bundle.putString("clickFun", clickFun);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public void hideToolbar() {
        // Message 4 hides the toolbar through baseToolbar.hide(). hideAll instead sets toolbarRoot
        // to GONE.
        mHandler.sendEmptyMessage(4);
    }

    /**
     * 隐藏TitleBar
     */
    public void hideAll() {
        mHandler.sendEmptyMessage(7);
    }

    /**
     * 状态栏的颜色设置
     */
    @Override
    public void stateBarColor(String[] color) {
        // The array is passed uncopied in msg.obj. One entry sets a solid color, and two or more
        // build a gradient in case 6.
        Message msg = Message.obtain();
        msg.obj = color;
        msg.what = 6;
        mHandler.sendMessage(msg);
    }

    /**
     * 主动关闭
     */
    @Override
    public void closeLoading() {
        // Called from onProgressChanged once progress reaches 90, so the shimmer goes before
        // onPageFinished.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same history-first path as the toolbar back icon.
        goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewConfigHelper.webResume(binding.webcontentWeb, helper);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewConfigHelper.webPause(binding.webcontentWeb, helper);
    }

    @Override
    public void onStop() {
        super.onStop();
        WebViewConfigHelper.webStop(binding.webcontentWeb, helper);
    }

    @Override
    public void onDestroy() {
        // The WebView and helper are released before the superclass finishes tearing down the
        // activity.
        WebViewConfigHelper.webDestroy(this, binding.webcontentWeb, helper);
        super.onDestroy();
    }

    @Override
    public void onSafeReceive(Intent it, String action) {
        super.onSafeReceive(it, action);
        if (action.equals("act_html_router_other")) {
            //执行方法
            String methods = it.getStringExtra("javascript");
            // The script runs only if the WebView exists and the extra contains "javascript". It
            // is posted so it runs on a later handler turn.
            if (binding.webcontentWeb != null && !TextUtils.isEmpty(methods) && methods.contains("javascript")) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load(methods);
                        // After the script is injected, a further broadcast is sent with the
                        // "act_hide_minefragment" action.
                        SendRecvHelper.send(NewBaseApp.getApp(), "act_hide_minefragment");
                    }
                }, 0L);
            }
        }
    }

    private void backIcon(int backIcon) {
        // Each icon change goes through here, so every back icon click is bound to goBack.
        showBack(backIcon, true, v -> goBack());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other activities go to WebViewConfigHelper together with the helper.
        WebViewConfigHelper.onActivityResult(helper, requestCode, resultCode, data);
    }

}
