/*
 * Hosts the app's home page in a WebView and relays events between the page, app-wide broadcasts
 * and a TitleCallback or the host NewMainActivity. Calls from the JS bridge, from broadcasts and
 * from the WebViewClient become Message codes 1–7 on mHandler, and handleMessage does the UI work
 * for them: tab switches, running JavaScript, post-load cleanup, the activity icon, the loading
 * shimmer, toolbar colors and error state. initData picks the start URL, registers the broadcast
 * actions and builds the JS helper before initWeb installs the client and starts the load. The map
 * records a URL per tab index, and any URL in it counts as a top-level page for back navigation
 * and for the activity icon.
 */
package com.tellevan.mob.longhbao.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.build.base.common.BaseNoPresenterFragment;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.callback.TitleCallback;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.helper.WebViewConfigHelper;
import com.tellevan.mob.longhbao.app.interfaces.NewWZConstant;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;
import com.tellevan.mob.longhbao.app.widget.shimmer.Shimmer;
import com.tellevan.mob.longhbao.databinding.FragmentHomeBinding;

import fz.build.jsinvoke.JsUICall;
import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.OkHttpFactory;
import fz.build.utils.NetworkUtils;

import java.util.HashMap;

public class NewHomeFragment extends BaseNoPresenterFragment<FragmentHomeBinding> implements JsUICall {
    /**
     * Start URL, fixed in initData and reused by refresh, reload and the main-frame HTTP error
     * check.
     */
    private String mLoadUrl;
    /**
     * Set only by instance(); every use is null-checked, and code 3 falls back to NewMainActivity
     * when it is null.
     */
    public TitleCallback callback;
    private AndroidJsHelper helper;

    /**
     * Keys are tab indexes as strings ("0", "1", …); values are the first URL that finished
     * loading while that index was current.
     */
    private HashMap<String, String> map;//存放导航页成功
    private Shimmer shimmer;
    private UILoad load;
    /**
     * Set true when a page finishes without a prior error and false by either error callback.
     */
    private boolean isSuccess = false;
    /**
     * Raised by the error callbacks and cleared at the end of every onPageFinished, so an error
     * suppresses only the next finish's success path.
     */
    private boolean isError = false;
    /**
     * Last tab index reported through code 1 or setCurrentIndex; used as the map key in
     * onPageFinished.
     */
    private int currentIndex;

    @Override
    public FragmentHomeBinding getBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // A detected Wi-Fi proxy switches the start page to the proxy URL.
        if (NetworkUtils.isWifiProxy(NewBaseApp.getApp())) {
            mLoadUrl = NewWZConstant.BASEURL.PROXY_URL;
        } else {
            mLoadUrl = NewWZConstant.BASEURL.HOME_URL;
        }
        // Each of these actions has a branch in onSafeReceiv.
        regBroadcastRecv("act_refresh_home_fragment", "act_open_schedule", "act_html_router_home", "act_collection", "act_bottom_switch", "act_show_activity", "act_go_detail", "act_detail_goback");
        // Must exist before initWeb, which hands it to WebViewConfigHelper.
        helper = new AndroidJsHelper(binding.homeWeb, this, mActivity, this);
        map = new HashMap<>();
        currentIndex = 0;
        // Seeding index 0 with the start URL means the first finish on tab 0 takes the "already
        // recorded" branch of onPageFinished.
        map.put(currentIndex + "", mLoadUrl);
        shimmer = new Shimmer();
        shimmer.start(binding.webLoading);
        // Queues code 6 with white, so the toolbar starts white and the status bar font is
        // reported as light.
        stateBarColor(new String[]{"#FFFFFF"});
        initWeb();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After detaching, the message is only passed to super.
        if (this.isDetached()) {
            return super.handleMessage(msg);
        }
        switch (msg.what) {
            case 1:
                Bundle data = msg.getData();
                if (data != null) {
                    // Missing keys read as 0.
                    int index = data.getInt("index");
                    int height = data.getInt("height");
                    currentIndex = index;
                    if (callback != null) {
                        callback.switchTitle(currentIndex, height);
                    }
                }
                break;
            case 2:
                if (binding.homeWeb != null) {
                    String str = (String) msg.obj;
                    Logger.e("----js--Methods:" + str);
                    // evaluateJavascript exists from KitKat on; older versions run the string as a
                    // javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        binding.homeWeb.evaluateJavascript(str, null);
                    } else {
                        binding.homeWeb.loadUrl(str);
                    }

                }
                break;
            // Code 3 is sent only by onPageFinished after a load without error.
            case 3:
                if (helper != null && binding.homeWeb != null) {
                    helper.setUrl(binding.homeWeb.getUrl());
                }
                // After 250 ms the URL and back state are read: an empty URL, or an unrecorded URL
                // with history (an inner page opened from home), hides the icon; a recorded URL
                // shows it only if helper.isHaveActivity() is true.
                OkHttpFactory.getInstance().obtainHandler().postDelayed(() -> {
                    if (NewHomeFragment.this.isDetached()) {
                        return;
                    }
                    if (callback != null && binding.homeWeb != null) {
                        String url = binding.homeWeb.getUrl();
                        boolean canGoBack = binding.homeWeb.canGoBack();
                        if (TextUtils.isEmpty(url) || (!map.containsValue(url) && canGoBack)) {
                            callback.showActivity(false);
                        } else {
                            if (helper.isHaveActivity()) {
                                callback.showActivity(true);
                            } else {
                                callback.showActivity(false);
                            }

                        }
                    } else {
                        // Without a callback the same decision goes to NewMainActivity; any
                        // exception is only logged.
                        try {
                            if (mActivity != null && mActivity instanceof NewMainActivity) {
                                String url = binding.homeWeb.getUrl();
                                boolean canGoBack = binding.homeWeb.canGoBack();
                                Logger.e("2handler_3>>>>>:" + url + ",canGoback:" + canGoBack);
                                if (TextUtils.isEmpty(url) || (!map.containsValue(url) && canGoBack)) {
                                    ((NewMainActivity) mActivity).showActivity(false);
                                } else {
                                    if (helper.isHaveActivity()) {
                                        ((NewMainActivity) mActivity).showActivity(true);
                                    } else {
                                        ((NewMainActivity) mActivity).showActivity(false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.e("handler_3>>exception:" + e.getMessage());
                        }
                    }
                }, 250L);

                try {
                    // load only queues code 2, so configStyle runs after this message has been
                    // handled.
                    load("javascript:configStyle()");
                } catch (Exception e) {
                    Logger.e("配置样式失败:" + e.getMessage());
                }
                // Dismisses the dialog that reload() shows.
                if (load != null && load.isShowing()) {
                    load.dismiss();
                }
                if (callback != null) {
                    // Clears the error state that code 7 reported.
                    callback.webErr(false);
                }
                goneLoadding();
                break;
            case 4:
                boolean show = (boolean) msg.obj;
                if (callback != null) {
                    callback.showActivity(show);
                }
                break;
            case 5:
                goneLoadding();
                break;
            case 6:
                try {
                    String[] values = (String[]) msg.obj;
                    if (values != null && values.length > 0) {
                        boolean isLight = false;
                        // One color fills the toolbar; it counts as light if it contains "ffffff"
                        // or "FFFFFF", e.g. "#FFFFFF" gives true and "#F5F5F5" gives false.
                        if (values.length == 1) {
                            if (values[0].contains("ffffff") || values[0].contains("FFFFFF")) {
                                isLight = true;
                            } else {
                                isLight = false;
                            }
                            binding.hometoolbarll.setBackgroundColor(Color.parseColor(values[0]));
                        } else {
                            // Several colors form a left-to-right gradient that is light if any
                            // stop is white, e.g. {"#FF0000", "#ffffff"} gives red to white with
                            // isLight true.
                            int[] list = new int[values.length];
                            for (int i = 0; i < values.length; i++) {
                                if (values[i].contains("ffffff") || values[i].contains("FFFFFF")) {
                                    isLight = true;
                                }
                                list[i] = Color.parseColor(values[i]);
                            }
                            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, list);
                            binding.hometoolbarll.setBackground(drawable);
                        }
                        if (callback != null) {
                            callback.stateBarFont(isLight);
                        }

                    }

                } catch (Exception e) {
                    // A parse error leaves the toolbar unchanged, because the background is set
                    // only after every color has been parsed.
                    Logger.e("设置状态栏颜色失败:" + e.getMessage());
                }
                break;
            case 7:
                // Code 7 comes from the WebViewClient error callbacks.
                if (callback != null) {
                    callback.webErr(true);
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Packs the values into a Bundle so that switchTitle runs on the handler thread through code
     * 1.
     */
    public void bottomSwitch(int index, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("height", height);
        Message message = Message.obtain();
        message.what = 1;
        message.setData(bundle);
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * The script is queued, not run at once, and is dropped when there is no handler.
     */
    public void load(String js) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = js;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * The view is set to GONE whether or not the shimmer exists.
     */
    private void goneLoadding() {
        if (shimmer != null) {
            shimmer.cancel();
            if (binding.webLoading != null && binding.webLoading.getVisibility() == View.VISIBLE) {
                binding.webLoading.setVisibility(View.GONE);
            }
        }
        if (binding.webLoading != null) {
            binding.webLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏或者显示活动图标
     */
    public void showActivity(boolean show) {
        // obj carries a boxed Boolean that code 4 unboxes.
        Message message = Message.obtain();
        message.what = 4;
        message.obj = show;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * --------------------------------------h5 --------------------------
     */
    @Override
    public void closeLoading() {
        // Called by the page through JsUICall; code 5 hides the shimmer.
        mHandler.sendEmptyMessage(5);
    }

    @Override
    public void stateBarColor(String[] colors) {
        // Called by the page and by initData; each entry must be a string that Color.parseColor
        // accepts.
        Message message = Message.obtain();
        message.obj = colors;
        message.what = 6;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }
    /**
     * ---------------------------h5---------------------------
     */

    @Override
    protected void onSafeReceiv(Context context, Intent intent, String action) {
        super.onSafeReceiv(context, intent, action);
        // Forwards the tab index to the page, e.g. index 2 runs javascript:select_tab(2).
        if (action.equals("act_bottom_switch")) {
            int position = intent.getIntExtra("index", 0);
            if (binding.homeWeb != null) {
                Logger.e("导航切换2:" + position);
                load("javascript:select_tab(" + position + ")");
            }
        } else if (action.equals("act_collection")) {
            // Switches to bottom tab 0 first; goCollect is posted with zero delay so it is queued
            // behind the work already waiting on the handler.
            H5UrlJumpHelper.jumpTo("renrenkan://bottomSwitch_0");
            if (binding.homeWeb != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load("javascript:goCollect()");
                    }
                }, 0L);
            }
        } else if (action.equals("act_show_activity")) {
            if (binding.homeWeb != null) {
                load("javascript:goActivity()");
            }
        } else if (action.equals("act_go_detail")) {
            // The hide broadcast is sent both before and after goDetail is queued.
            SendRecvHelper.send(NewBaseApp.getApp(), "act_hide_minefragment");
            String articleId = intent.getStringExtra("artid");
            if (!TextUtils.isEmpty(articleId)) {
                Logger.e("----去文章详情----：" + articleId);
                // The id goes in unquoted, e.g. "123" becomes javascript:goDetail(123).
                load("javascript:goDetail(" + articleId + ")");
            }
            SendRecvHelper.send(NewBaseApp.getApp(), "act_hide_minefragment");
        } else if (action.equals("act_detail_goback")) {
            // Navigates back only while the guide step is 1.
            if (User.get().getGuideNext() == 1) {
                goBack();
            }
            // One second later, a returning user who has made a first share moves from guide step
            // 1 to step 4.
            mHandler.postDelayed(() -> {
                if (NewHomeFragment.this.isDetached()) {
                    return;
                }
                // 老用户首次分享文章后推进引导步骤
                if (!User.get().isNewUser() && User.get().isFirstShareArt()) {
                    if (User.get().getGuideNext() == 1) {
                        User.get().putInt("sp_user_guide_next", 4);
                    }
                }
            }, 1000L);

        } else if (action.equals("act_html_router_home")) {
            String methods = intent.getStringExtra("javascript");
            Logger.e("---执行方法--：" + methods);
            // Only strings that contain "javascript" are run.
            if (binding.homeWeb != null && !TextUtils.isEmpty(methods) && methods.contains("javascript")) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load(methods);
                        SendRecvHelper.send(NewBaseApp.getApp(), "act_hide_minefragment");
                    }
                }, 0L);
            }
        } else if (action.equals("act_refresh_home_fragment")) {
            if (binding.homeWeb != null) {
                // Clearing history first makes the start page the root again, so canGoBack is
                // false after the reload.
                binding.homeWeb.clearHistory();
                binding.homeWeb.loadUrl(mLoadUrl);
            }
        } else if (action.equals("act_open_schedule")) {
            //个人中心开启日程表
            Logger.e("个人中心开启日程");
            // Hops to the pool thread and back to mHandler before the script is queued.
            HttpImpl.THREAD_POOL.execute(() -> {
                mHandler.post(() -> {
                    load("javascript:onOpenSchedule()");
                });
            });
        }
    }

    private void initWeb() {
        // Resets the title to index 0 and height 0 before the first load.
        if (callback != null) {
            callback.switchTitle(0, 0);
        }
        WebViewConfigHelper.webConfig(mActivity, this, binding.homeWeb, mLoadUrl, helper, null, new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.e("web_error_description:" + description + ",errorCode:" + errorCode);
                isError = true;
                isSuccess = false;
                mHandler.sendEmptyMessage(7);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String url = request.getUrl().toString();
                // Only errors for the start URL count; sub-resource failures return here.
                if (!url.equals(mLoadUrl)) {
                    return;
                }
                int code = errorResponse.getStatusCode();
                // For example a 404 on the start page sends code 7.
                if (code != 200) {
                    isError = true;
                    isSuccess = false;
                    mHandler.sendEmptyMessage(7);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.e("web_finish:" + url + ",导航角标currentIndex:" + currentIndex);
                // After an error the finish only clears the flag.
                if (!isError) {
                    isSuccess = true;
                    if (!map.containsKey(currentIndex + "")) {
                        Logger.e("---添加--index:" + currentIndex);
                        map.put(currentIndex + "", url);
                        // The URL was just added to the map, so canGoback() is false here and the
                        // test reduces to whether the URL equals the start URL.
                        if (!canGoback() && url.equals(mLoadUrl)) {
                            SendRecvHelper.send(NewBaseApp.getApp(), "act_right_bottom_img");
                            Logger.e("发送右下角", "onPageFinished");
                        } else {
                            SendRecvHelper.send(NewBaseApp.getApp(), "act_hide_right_ad");
                        }
                    } else {
                        //如果是首页 那么也显示广告图片 比如刷新了
                        if (!canGoback() && mLoadUrl.equals(url)) {
                            SendRecvHelper.send(NewBaseApp.getApp(), "act_right_bottom_img");
                        } else {
                            SendRecvHelper.send(NewBaseApp.getApp(), "act_hide_right_ad");
                        }
                    }
                    // Hands the post-load work to code 3.
                    mHandler.sendEmptyMessage(3);
                }
                isError = false;
            }
        });
        if (binding.homeWeb != null) {
            binding.homeWeb.loadUrl(mLoadUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume, pause, stop and destroy are forwarded with the helper so both the WebView and
        // the bridge follow the lifecycle.
        WebViewConfigHelper.webResume(binding.homeWeb, helper);

    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewConfigHelper.webPause(binding.homeWeb, helper);
    }

    @Override
    public void onStop() {
        super.onStop();
        WebViewConfigHelper.webStop(binding.homeWeb, helper);
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy.
        WebViewConfigHelper.webDestroy(mActivity, binding.homeWeb, helper);
        super.onDestroy();
    }


    @Override
    public void goBack() {
        if (mHandler != null) {
            if (binding.homeWeb != null) {
                // Posted to the handler; the bottom-right image broadcast is sent before the
                // WebView steps back.
                mHandler.postDelayed(() -> {
                    Logger.e("发送右下角", "goBack");
                    SendRecvHelper.send(NewBaseApp.getApp(), "act_right_bottom_img");
                    binding.homeWeb.goBack();
                }, 0L);

            }

        }
    }


    /**
     * True only if the current URL is not a recorded tab URL and the WebView has history; on the
     * home URL it is false even with history.
     */
    public boolean canGoback() {
        if (binding.homeWeb != null) {
            String url = binding.homeWeb.getUrl();
            if (!TextUtils.isEmpty(url) && !map.containsValue(url)) {
                return binding.homeWeb.canGoBack();
            }
        }
        return false;
    }

    public void reload() {
        // The dialog is created once and reused; outside taps do not cancel it.
        if (load == null) {
            load = UILoad.using(mActivity);
            load.textStr("正在加载...");
        }
        load.setCanceledOnTouchOutside(false);
        if (!load.isShowing()) {
            load.show();
        }
        // After one second the start URL is reloaded and the callback gets webErrLayout(true); the
        // dialog is closed by code 3 after a successful finish.
        mHandler.postDelayed(() -> {
            if (binding.homeWeb != null) {
                binding.homeWeb.loadUrl(mLoadUrl);
            }
            if (callback != null) {
                callback.webErrLayout(true);
            }
        }, 1000);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The callback is kept in a field, not in the fragment arguments.
     */
    public static NewHomeFragment instance(TitleCallback tempCallback) {
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.callback = tempCallback;
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the helper through WebViewConfigHelper.
        WebViewConfigHelper.onActivityResult(helper, requestCode, resultCode, data);
    }
}
