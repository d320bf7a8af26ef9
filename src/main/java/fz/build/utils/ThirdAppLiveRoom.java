package fz.build.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.build.base.utils.Utils;

import org.json.JSONObject;

/**
 * H5 的 deeplink：装了对应 App 就用 App 打开商品页，否则用系统浏览器打开对应的网页。
 */
public class ThirdAppLiveRoom {

    private static final String PKG_TAOBAO = "com.taobao.taobao";
    private static final String PKG_TMALL = "com.tmall.wireless";
    private static final String PKG_JD = "com.jingdong.app.mall";
    private static final String PKG_PDD = "com.xunmeng.pinduoduo";

    /**
     * 淘宝/天猫：http(s)://…、taobao://…、tmall://…
     */
    public static void openTaoBaoDetail(Activity activity, String url) {
        if (url.startsWith("tmall://")) {
            if (Utils.isInstallApp(activity, PKG_TMALL)) {
                openApp(activity, url, PKG_TMALL);
            } else {
                toSystemBrowser(activity, "https://" + url.substring("tmall://".length()));
            }
        } else if (Utils.isInstallApp(activity, PKG_TAOBAO)) {
            // 淘宝用 taobao:// 接管同一地址
            openApp(activity, url.replaceFirst("^(https?|taobao)://", "taobao://"), PKG_TAOBAO);
        } else {
            toSystemBrowser(activity, url.replaceFirst("^taobao://", "https://"));
        }
    }

    /**
     * 京东：openApp.jdMobile://virtual?params={…}
     */
    public static void openJingDongDetail(Activity activity, String url) {
        if (Utils.isInstallApp(activity, PKG_JD)) {
            openApp(activity, url, PKG_JD);
        } else {
            toSystemBrowser(activity, jdWebUrl(url));
        }
    }

    /**
     * 拼多多：pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=…
     */
    public static void openPinDuoDuoDetail(Activity activity, String url) {
        if (Utils.isInstallApp(activity, PKG_PDD)) {
            openApp(activity, url, PKG_PDD);
        } else {
            toSystemBrowser(activity, url.replaceFirst("^pinduoduo://[^/]*/", "https://mobile.yangkeduo.com/"));
        }
    }

    /**
     * 用系统浏览器打开
     */
    public static void toSystemBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        start(activity, intent);
    }

    private static void openApp(Activity activity, String url, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(pkg);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "无法打开链接");
        }
    }

    /**
     * 京东 App 链接对应的网页：params 里的 url，或 skuId 的商品页，否则京东首页
     */
    private static String jdWebUrl(String url) {
        try {
            String params = Uri.parse(url).getQueryParameter("params");
            if (params != null) {
                JSONObject json = new JSONObject(params);
                if (json.has("url")) return json.getString("url");
                if (json.has("skuId")) return "https://item.m.jd.com/product/" + json.getString("skuId") + ".html";
            }
        } catch (Exception ignored) {
        }
        return "https://m.jd.com";
    }
}
