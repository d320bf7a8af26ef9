/*
 * Prepares a WebView for the app's pages and routes its events and photo uploads. webConfig
 * applies the settings, exposes the JavaScript bridge as mobile, writes two cookies for the start
 * address and installs clients that pass events on to the caller's optional clients. When a page
 * asks for a file, its callback is kept in a static field and the image picker starts with request
 * code GOTO_PHOTO. The host's onActivityResult must then call this class's onActivityResult, which
 * answers the stored callback. The web* methods relay lifecycle steps to the view and the bridge.
 */
package com.tellevan.mob.longhbao.app.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.WebCookieDatas;
import com.tellevan.mob.longhbao.app.permission.PermissionUtils;

import java.lang.reflect.Method;

public class WebViewConfigHelper {

    /**
     * Request code for the picker; h5UploadImage acts only on results carrying it, so the host
     * must pass it through unchanged.
     */
    private final static int GOTO_PHOTO = 1024;

    /**
     * Static, so one pending upload is shared by every WebView set up here, and a new request
     * overwrites the stored callback.
     */
    private static ValueCallback mUploadMessage;//5.0以下图片上传 回调给h5
    /**
     * Cleared after its one answer, so a later result cannot reach it again.
     */
    private static ValueCallback<Uri[]> mValueCallback;//5.0以上图片上传 回调给h5

    /**
     * Call before loading url so the cookies written for that address go with the first request;
     * webChromeClient and webViewClient may be null, leaving only the built-in handling.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webConfig(final Activity activity, final Fragment fragment, WebView webView, String url, AndroidJsHelper mJsHelper,WebChromeClient webChromeClient, final WebViewClient webViewClient) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//启用js
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        settings.setDefaultTextEncodingName("utf-8");//设置文本编码
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);//设置webview推荐使用的窗口。使用html的viewport标签或者在内容中使用宽视图。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存
        settings.setDomStorageEnabled(true);//启用或禁用DOM缓存
        settings.setAllowContentAccess(true);// 启用或禁用WebView内的内容URL访问。
        settings.setAllowUniversalAccessFromFileURLs(true);//设置是否允许通过 file url 加载的 Javascript 可以访问其他的源，包括其他的文件和 http，https 等其他的源
        settings.setPluginState(WebSettings.PluginState.ON);//启用或禁用插件。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        // The static debugging switch is reached by reflection and set true only for debuggable
        // builds; any failure is ignored and leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
            } catch (Exception e) {
            }
        }

        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setTextZoom(100);
        // Pages reach mJsHelper's exposed methods as window.mobile.
        webView.addJavascriptInterface(mJsHelper, "mobile");
        // With LOAD_NO_CACHE this makes pages come from the network rather than a stored copy.
        webView.clearCache(true);

        //兼容混合模式，解决https页面中包含http图片等资源访问不了网页内容（http脚本不加载）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        try {
            // CookieSyncManager is still created and synced for older releases; from Lollipop
            // flush writes pending cookies out.
            CookieSyncManager.createInstance(NewBaseApp.getApp());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                CookieManager.getInstance().flush();
            }
            // The same JSON of a fresh WebCookieDatas goes into both cookies; any exception here
            // is only logged, so the page still loads without them.
            String cookieJson = new Gson().toJson(new WebCookieDatas());
            Logger.e("---CookieJson:" + cookieJson);
            CookieManager.getInstance().setCookie(url, "longhubao=" + cookieJson);
            CookieManager.getInstance().setCookie(url, "duoduozhuan=" + cookieJson);
            CookieSyncManager.getInstance().sync();

            CookieManager cookieManager = CookieManager.getInstance();
            String cookies = cookieManager.getCookie(url);
            if (!TextUtils.isEmpty(cookies)) {
                Logger.e("url==cookies:" + cookies);
            }

        } catch (Exception e) {
            Logger.e("HomeFragment==cookies set faild：" + e.getMessage());
        }

        // Only progress and title reach the caller's chrome client; its other overrides are never
        // called, and file choosing is handled here.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webChromeClient != null) {
                    webChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webChromeClient != null) {
                    webChromeClient.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                //上传图片
                Logger.e("onShowFileChooser");
                // Returning true tells WebView the app will answer filePathCallback, here through
                // onActivityResult or the permission path in getIntent; with a fragment the result
                // returns to that fragment.
                mValueCallback = filePathCallback;
                if (fragment != null) {
                    goToPhotos(fragment);
                }else{
                    goToPhotos(activity);
                }
                return true;
            }

            // Not an override: older WebView releases find these openFileChooser methods by name;
            // all three overloads ignore accept type and capture.
            public void openFileChooser(ValueCallback valueCallback) {
                Logger.i("openFileChooser: <5.0 选择");
                mUploadMessage = valueCallback;
                if (fragment != null) {
                    goToPhotos(fragment);
                }else{
                    goToPhotos(activity);
                }
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("web_loadding:" + url);
                if (url.startsWith("http://") || url.startsWith("https://")) { // 如果是网页链接Url
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any address starting with http, https included, gets default handling; only
                // other schemes containing .qq.com go to an outside app, and returning null lets
                // WebView load as usual.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, url);
                }
                if (url.indexOf(".qq.com") > -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return null;
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // The caller's webViewClient is not told of certificate failures.
                handler.cancel(); // 证书校验失败时不加载
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.e("onReceivedHttpError:" + errorResponse.getStatusCode() + ",url:" + request.getUrl());
                // This callback exists only from Marshmallow, so it is forwarded only there.
                if (webViewClient != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    webViewClient.onReceivedHttpError(view, request, errorResponse);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webViewClient != null) {
                    webViewClient.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webViewClient != null) {
                    webViewClient.onPageStarted(view, url, favicon);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webViewClient != null) {
                    webViewClient.onPageFinished(view, url);
                }
            }

        });
    }


    /**
     * 从手机相册选择图片
     *
     * @param activity
     */
    private static void goToPhotos(Activity activity) {
        // A null intent means permission was missing and the pending callback was already
        // cancelled, so nothing starts.
        Intent intent = getIntent(activity);

        if(intent == null){
            return;
        }

        activity.startActivityForResult(intent, GOTO_PHOTO);
    }

    private static void goToPhotos(Fragment fragment) {
        Intent intent = getIntent(fragment.getActivity());

        if(intent == null){
            return;
        }

        // The result then arrives in the fragment's onActivityResult, which must call this class's
        // onActivityResult.
        fragment.startActivityForResult(intent, GOTO_PHOTO);
    }

    @Nullable
    private static Intent getIntent(Activity activity) {
        // Without storage permission it requests it with code 100 and at once answers the pending
        // callback with a cancel, so the page is not left waiting; the user must pick again after
        // granting.
        if(!PermissionUtils.checkReadWritePermission(NewBaseApp.getApp())){
            PermissionUtils.reqPermission(activity,PermissionUtils.PERMISSIONS_READ_AND_WRITE,100);
            h5UploadImage(GOTO_PHOTO, Activity.RESULT_CANCELED, null);
            return null;
        }

        Intent intent;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // Android 4.4 以下
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = Intent.createChooser(
                    new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "chooser");
        }
        return intent;
    }

    /**
     * Each call is guarded on its own, so a failing webView.onResume still lets mJsHelper resume.
     */
    public static void webResume(WebView webView, AndroidJsHelper mJsHelper) {
        if (webView != null) {
            try {
                webView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (mJsHelper != null) {
            mJsHelper.onResume();
        }
    }

    public static void webPause(WebView webView, AndroidJsHelper mJsHelper) {
        // Both calls share one try, so if webView.onPause throws, mJsHelper.onPause is skipped.
        try {
            if (webView != null) {
                webView.onPause();
            }
            if (mJsHelper != null) {
                mJsHelper.onPause();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void webStop(WebView webView, AndroidJsHelper mJsHelper) {

        if (mJsHelper != null) {
            mJsHelper.onStop();
        }

    }

    public static void webDestroy(Activity activity, WebView webView, AndroidJsHelper mJsHelper) {
        // The view is detached from its parent before destroy, since a WebView should leave the
        // view tree first; any exception silently stops the rest. mJsHelper is destroyed even when
        // webView is null.
        if (webView != null) {
            try {
                activity.deleteDatabase("webview.db");
                activity.deleteDatabase("webviewCache.db");
                webView.clearHistory();
                webView.freeMemory();
                webView.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
            }
        }

        if (mJsHelper != null) {
            mJsHelper.onDestroy();
        }
    }


    /**
     * web选择图片回调
     *
     * @param resultCode
     * @param data
     */
    private static void uploadImgFromSysPhotos(int resultCode, Intent data) {

        // The old callback takes one Uri, sent even when null so the page learns of a cancel; the
        // new one takes an array or null. Example: OK without data gives results [null], so null
        // is sent.
        if (mUploadMessage != null) {
            Uri uri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            mUploadMessage.onReceiveValue(uri);//这里uri == null也要传过去
            mUploadMessage = null;
        } else if (mValueCallback != null) {
            Uri[] results = {data != null && resultCode == Activity.RESULT_OK ? data.getData() : null};
            mValueCallback.onReceiveValue(results[0] != null ? results : null);
            mValueCallback = null;
        }

    }

    /**
     * 处理web调用系统图库的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private static void h5UploadImage(int requestCode, int resultCode, Intent data) {
        // OK goes to uploadImgFromSysPhotos, CANCELED answers both callbacks with null, and any
        // other result code leaves them pending.
        if (requestCode == GOTO_PHOTO && resultCode == Activity.RESULT_OK) {
            uploadImgFromSysPhotos(resultCode, data);
        } else if (requestCode == GOTO_PHOTO && resultCode == Activity.RESULT_CANCELED) { // 取消的回调
            Logger.i("onActivityResult: -- 5.0" + (mValueCallback == null));
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mUploadMessage != null) {
                Logger.i("onActivityResult: <5.0");
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * 作用: Webview调用相册的回调
     *
     * @param mJsHelper
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(AndroidJsHelper mJsHelper, int requestCode, int resultCode, Intent data) {

        // The bridge sees every result first, not only picker results; then h5UploadImage resolves
        // any pending picker request.
        if (mJsHelper != null) {
            mJsHelper.onActivityResult(requestCode,resultCode, data);
        }
        h5UploadImage(requestCode, resultCode, data);
    }



}
