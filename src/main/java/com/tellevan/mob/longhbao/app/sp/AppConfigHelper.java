package com.tellevan.mob.longhbao.app.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.build.base.utils.BaseSharedPreferences;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;

/**
 * 应用级配置（文件 "app_config_sp"），来自远程配置或界面，退出登录后仍保留。
 * 各 URL 的 getter 在没有存值时返回调用方给的默认值。
 */
public class AppConfigHelper extends BaseSharedPreferences {

    private static final String SP_NAME = "app_config_sp";

    private static final String KEY_CONFIG_URL = "cfg_config_url";
    private static final String KEY_REQ_DOMAIN = "cfg_req_domain";
    private static final String KEY_H5_DOMAIN = "cfg_h5_domain";
    private static final String KEY_HOME_URL = "cfg_home_url";
    private static final String KEY_PROXY_URL = "cfg_proxy_url";
    private static final String KEY_WARN_FLAG = "cfg_warn_flag";
    private static final String KEY_BOTTOM_HEIGHT = "cfg_bottom_height";

    private static class Holder {
        private static final AppConfigHelper INSTANCE = new AppConfigHelper();
    }

    public static AppConfigHelper get() {
        return Holder.INSTANCE;
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return NewBaseApp.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 远程配置地址
     */
    public void setConfigUrl(String url) {
        putString(KEY_CONFIG_URL, url);
    }

    public String getConfigUrl(String def) {
        return orDefault(getString(KEY_CONFIG_URL, ""), def);
    }

    /**
     * 接口域名
     */
    public void setReqDomain(String domain) {
        putString(KEY_REQ_DOMAIN, domain);
    }

    public String getReqDomain(String def) {
        return orDefault(getString(KEY_REQ_DOMAIN, ""), def);
    }

    /**
     * H5 域名
     */
    public void setH5Domain(String domain) {
        putString(KEY_H5_DOMAIN, domain);
    }

    public String getH5Domain(String def) {
        return orDefault(getString(KEY_H5_DOMAIN, ""), def);
    }

    /**
     * H5 首页
     */
    public void setHomeUrl(String url) {
        putString(KEY_HOME_URL, url);
    }

    public String getHomeUrl(String def) {
        return orDefault(getString(KEY_HOME_URL, ""), def);
    }

    /**
     * 检测到 WiFi 代理时使用的首页
     */
    public void setProxyUrl(String url) {
        putString(KEY_PROXY_URL, url);
    }

    public String getProxyUrl(String def) {
        return orDefault(getString(KEY_PROXY_URL, ""), def);
    }

    /**
     * 日程提醒开关：1 开启提醒逻辑，2 重置日程状态，其它关闭
     */
    public void setWarnFlag(int flag) {
        putInt(KEY_WARN_FLAG, flag);
    }

    public int getWarnFlag() {
        return getInt(KEY_WARN_FLAG, 0);
    }

    /**
     * H5 底部导航高度（dp），0 表示未设置
     */
    public void setBottomHeight(int height) {
        putInt(KEY_BOTTOM_HEIGHT, height);
    }

    public int getBottomHeight() {
        return getInt(KEY_BOTTOM_HEIGHT, 0);
    }

    private static String orDefault(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }
}
