/*
 * Loads a page described by a JSON extra in a WebView and lets the user upload that page's URL
 * when it looks importable. WebView callbacks report to the main logic through mHandler. Message 5
 * means a page loaded: the error view is hidden and check() shows or hides the upload button
 * according to data.type. Message 8 means a load failed: an error view with a tap-to-retry
 * appears. Message 9 runs a script handed in through toFun. For "txvideo" pages, lopperRun
 * re-checks the URL every 3 s. A successful upload opens the pending list route and closes the
 * screen.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.build.base.http.resp.CommonResp;
import com.build.base.utils.Logger;
import com.google.gson.JsonSyntaxException;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ImportArtVideBean;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.helper.WebViewConfigHelper;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.BaseReq;
import com.tellevan.mob.longhbao.app.mvp.model.UploadArtModel;
import com.tellevan.mob.longhbao.app.widget.loadding.UIHttpLoad;
import com.tellevan.mob.longhbao.app.widget.loadding.UILoad;
import com.tellevan.mob.longhbao.databinding.ActivityImportWebcontentBinding;

import fz.build.jsinvoke.JsUICall;
import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.OkHttpFactory;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.utils.NetworkUtils;
import fz.build.utils.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewImportArtVidWebActivity extends AppBaseToolbarNoPresenterActivity<ActivityImportWebcontentBinding> implements JsUICall {

    /**
     * Raw JSON from the "json" extra; initData parses it into data.
     */
    private String json;
    private AndroidJsHelper helper;
    /**
     * isError is set by onReceivedError and stops the next onPageFinished from posting a success.
     * It is reset after every onPageFinished, so each new load starts with no error.
     */
    private boolean isSuccess = false, isError = false;
    /**
     * Created lazily, the first time the retry view is tapped, then reused.
     */
    private UILoad load;
    private ImportArtVideBean data;
    /**
     * Taken from data.url. It is loaded at start and again on every retry.
     */
    private String mLoadUrl;

    @Override
    public ActivityImportWebcontentBinding getBinding() {
        json = getIntent().getStringExtra("json");
        return ActivityImportWebcontentBinding.inflate(getLayoutInflater());
    }

    private void initWeb() {
        WebViewConfigHelper.webConfig(this, null, binding.webcontentWeb, mLoadUrl, helper, new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every progress callback, then hidden in the same call
                // once progress is 90 or more. So 40 leaves it showing, and 95 or 100 leaves it
                // hidden.
                if (binding.webLoaddingProgress.getVisibility() == View.GONE) {
                    binding.webLoaddingProgress.setVisibility(View.VISIBLE);
                }
                binding.webLoaddingProgress.setProgress(newProgress);

                if (newProgress >= 90 && binding.webLoaddingProgress.getVisibility() == View.VISIBLE) {
                    binding.webLoaddingProgress.setVisibility(View.GONE);
                }
            }

        }, new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("web_error_description:" + description);
                // The error is marked before message 8 goes out, so the onPageFinished that
                // follows does not also post 5.
                isError = true;
                isSuccess = false;
                mHandler.sendEmptyMessage(8);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.e("加载开始web_start:" + url);
                // At the start of every navigation, the upload button is hidden through
                // OkHttpFactory's handler until check() decides again.
                OkHttpFactory.getInstance().obtainHandler().post(() -> goneBottom());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("加载结束web_finish:" + url);
                // An error followed by a finish posts only 8. A clean finish posts 5.
                if (!isError) {
                    isSuccess = true;
                    mHandler.sendEmptyMessage(5);
                }
                isError = false;
            }
        });

        if (binding.webcontentWeb != null)
            binding.webcontentWeb.loadUrl(mLoadUrl);
    }

    @Override
    public void initData() {
        // The toolbar arrow steps back through WebView history first and closes the screen only
        // when there is no history.
        showBack(R.mipmap.icon_back_black, true, v -> goBack());
        toolbarColor(R.color.white);

        // The JS bridge gets this activity as its JsUICall, which is how toFun and the other
        // overrides below are reached.
        helper = new AndroidJsHelper(binding.webcontentWeb, this, this, null);

        try {
            // A null or empty extra gives a null result from Gson, which closes the screen.
            data = OkhttpUtil.GSON.fromJson(json, ImportArtVideBean.class);
            if (data == null) {
                finish();
                return;
            }

            mLoadUrl = data.url;
            // A missing url shows a toast and closes the screen, because there is nothing to load.
            if (TextUtils.isEmpty(mLoadUrl)) {
                ToastUtil.showToast(NewBaseApp.getApp(), "url为空");
                finish();
                return;
            }

            rootBinding.baseToolbar.title.setText(data.title + "");

        } catch (JsonSyntaxException syntaxException) {
            Logger.e("导入文章解析失败:" + syntaxException.getMessage());
            finish();
            return;
        }

        initWeb();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5: // page loaded
            {
                if (load != null && load.isShowing()) {
                    load.dismiss();
                }
                binding.mainWeberr.setVisibility(View.GONE);
                // After each successful load, the title and the upload button are re-evaluated for
                // the URL now shown.
                checkUrl();
            }
            break;
            case 8: // page load error
                if (load != null && load.isShowing()) {
                    load.dismiss();
                }
                binding.mainWeberr.setVisibility(View.VISIBLE);
                // Retry checks the network first. It then shows the loader and reloads mLoadUrl,
                // whose outcome comes back again as message 5 or 8.
                binding.mainWeberr.setOnClickListener((view) -> {
                    if (!NetworkUtils.isConnection(NewBaseApp.getApp())) {
                        ToastUtil.showToastCenter(NewBaseApp.getApp(), "请检查网络连接!");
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
            case 9: // script passed in through toFun
            {
                String js = (String) msg.obj;
                // Only scripts that start with "javascript" are run; anything else is ignored.
                if (!TextUtils.isEmpty(js) && js.startsWith("javascript")) {
                    load(js);
                }
            }
            break;
        }
        return super.handleMessage(msg);
    }

    private void checkUrl() {
        // Once there is back history, the child title is shown; on the first page, the main title
        // is shown. A null title becomes "".
        if (binding.webcontentWeb.canGoBack()) {
            rootBinding.baseToolbar.title.setText(data.childTitle != null ? data.childTitle : "");
        } else {
            rootBinding.baseToolbar.title.setText(data.title != null ? data.title : "");
        }
        String currentUrl = binding.webcontentWeb.getUrl();
        check(currentUrl);
    }

    private void check(String currentUrl) {
        Logger.e("web_check_currentUrl:" + currentUrl);
        // "" + data.type makes a null type the string "null", which falls to the default branch
        // and hides the button.
        switch ("" + data.type) {
            case "gongzhonghao":
                // Only URLs with this exact article prefix enable upload.
                if (currentUrl.startsWith("https://mp.weixin.qq.com/s?")) {
                    visibleBottom();
                } else {
                    goneBottom();
                }
                break;
            case "txvideo":
                // a video page is recognised by an 11-character id in the last path segment or the "vid" parameter
                Uri uri = Uri.parse(currentUrl);
                Logger.e("web_check:" + uri.getAuthority());
                Logger.e("web_check:" + uri.getLastPathSegment());
                Logger.e("web_check:" + uri.getScheme());
                Logger.e("web_check:" + uri.getSchemeSpecificPart());

                String vid = Uri.parse(currentUrl).getQueryParameter("vid");

                // Example: a last segment of "abcdefghijk.html" minus ".html" has 11 characters,
                // so the button shows and polling starts. A segment like "index.html" falls
                // through to the vid check.
                if (!TextUtils.isEmpty(uri.getLastPathSegment()) && uri.getLastPathSegment().replace(".html", "").trim().length() == 11) {
                    visibleBottom();
                    looperCheckUrl();
                } else if (!TextUtils.isEmpty(vid) && vid.length() == 11) {
                    visibleBottom();
                    looperCheckUrl();
                } else {
                    goneBottom();
                }
                break;
            case "other": {
                // The button shows when any pattern in the list yields a non-empty group 1 for the
                // URL.
                if (data.getRegulars().size() > 0 && !TextUtils.isEmpty(checkRegulat(data.getRegulars(), currentUrl))) {
                    visibleBottom();

                } else {
                    goneBottom();
                }
            }
            break;
            default:
                goneBottom();
                break;
        }
    }

    /**
     * Patterns are tried in list order. The first non-empty match is returned, or "" if none
     * matches.
     */
    private String checkRegulat(List<String> regulars, String currentUrl) {
        for (int i = 0; i < regulars.size(); i++) {
            String regular = regulars.get(i);
            String filter = filter(currentUrl, regular);
            if (!TextUtils.isEmpty(filter)) {
                return filter;
            }
        }
        return "";
    }

    @Override
    public void goBack() {
        // Posted with a 0 ms delay, so the history step or finish runs on a later pass of the
        // handler's loop.
        mHandler.postDelayed(() -> {
            if (binding.webcontentWeb != null) {
                Logger.e("web_check_goback:" + binding.webcontentWeb.getUrl());
                if (binding.webcontentWeb.canGoBack()) {
                    binding.webcontentWeb.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }, 0);
    }

    /**
     * Stops when there is no WebView or no URL. With an 11-character vid, it calls check(), whose
     * txvideo branch schedules this runnable again. Otherwise it reschedules itself. Either way it
     * keeps polling every 3 s until the URL is empty or onDestroy clears the handler.
     */
    private Runnable lopperRun = () -> {
        if (binding.webcontentWeb == null || TextUtils.isEmpty(binding.webcontentWeb.getUrl())) {
            return;
        }
        String currentUrl = binding.webcontentWeb.getUrl();
        String vid = Uri.parse(currentUrl).getQueryParameter("vid");
        if (!TextUtils.isEmpty(vid) && vid.length() == 11) {
            check(currentUrl);
        } else {
            looperCheckUrl();
        }
    };

    private void looperCheckUrl() {
        if (mHandler != null) {
            // Removing first keeps at most one pending run, even when check() and the runnable
            // both reschedule.
            mHandler.removeCallbacks(lopperRun);
            mHandler.postDelayed(lopperRun, 3000);
        }
    }

    private void visibleBottom() {
        binding.importStartupload.setVisibility(View.VISIBLE);
        // The URL is read at tap time, so it is the page shown when tapped, not the one that
        // enabled the button.
        binding.importStartupload.setOnClickListener((v) -> {
            String currentUrl = binding.webcontentWeb.getUrl();
            BaseReq req = new BaseReq<>();
            req.setPars(new UploadArtModel(currentUrl));

            // UIHttpLoad shows a loading indicator for the request.
            HttpImpl.postJson(NewHttpUrl.art_upload).request(new JRequest(req)).load(new UIHttpLoad(this)).enqueue(new RequestCallback<CommonResp>() {
                @Override
                public void onResponse(CommonResp responses) {
                    // Only a retCode of "ok" counts as success. Otherwise a non-empty retMsg is
                    // shown.
                    if (responses.getRetCode().equals("ok")) {
                        ToastUtil.showToast(NewBaseApp.getApp(), "上传成功");
                        /***
                         * 跳转到待审核列表
                         */
                        H5UrlJumpHelper.jumpTo("renrenkan://html_router_home_javascript:goPage('updatelist')");
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(responses.getRetMsg())) {
                            ToastUtil.showToast(NewBaseApp.getApp(), responses.getRetMsg());
                        }
                    }
                }

                @Override
                public void onError(int errorCode, Exception exception) {
                    ToastUtil.showToast(NewBaseApp.getApp(), exception.getMessage());
                }
            });
        });
    }

    private void goneBottom() {
        binding.importStartupload.setVisibility(View.GONE);
        // The listener is cleared as well as hidden, so a hidden button cannot start an upload.
        binding.importStartupload.setOnClickListener(null);
    }


    /**
     * 正则匹配
     */
    private static String filter(String currentUrl, String pattern) {
        // The pattern is compiled on every call. Only group 1 is kept, and the last find wins. For
        // example, "id=(\\d+)" on "a?id=12&id=34" returns "34". A pattern without a group returns
        // "".
        Matcher matcher = Pattern.compile(pattern).matcher(currentUrl);
        String match = "";
        while (matcher.find()) {
            Logger.e("匹配个数:" + matcher.groupCount());
            for (int i = 0; i <= matcher.groupCount(); i++) {
                Logger.e("匹配i:" + matcher.group(i));
                if (i == 1) {
                    match = matcher.group(i);
                }
            }
        }
        Logger.e("===filter:" + match);
        return match;
    }

    public void load(String str) {
        // From KITKAT onward, the script runs through evaluateJavascript. Earlier versions load it
        // as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webcontentWeb.evaluateJavascript(str, null);
        } else {
            binding.webcontentWeb.loadUrl(str);
        }
    }

    public void toFun(String function) {
        // The script is not run directly. It goes to mHandler as message 9, and handleMessage then
        // runs it through load().
        Message message = Message.obtain();
        message.what = 9;
        message.obj = function;
        mHandler.sendMessage(message);
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void stateBarColor(String[] colors) {

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView resume and pause are forwarded through WebViewConfigHelper together with the JS
        // helper.
        WebViewConfigHelper.webResume(binding.webcontentWeb, helper);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewConfigHelper.webPause(binding.webcontentWeb, helper);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WebViewConfigHelper.webStop(binding.webcontentWeb, helper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are passed on to the helper, for example for requests that the WebView side
        // started.
        WebViewConfigHelper.onActivityResult(helper, requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        WebViewConfigHelper.webDestroy(this, binding.webcontentWeb, helper);
        if (mHandler != null) {
            // Clearing every callback and message stops lopperRun and any pending goBack before
            // the activity goes away.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
