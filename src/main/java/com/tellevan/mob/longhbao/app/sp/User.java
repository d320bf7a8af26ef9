package com.tellevan.mob.longhbao.app.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.build.base.utils.BaseSharedPreferences;
import com.build.base.utils.Logger;
import com.google.gson.Gson;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;

/**
 * 登录用户的本地存储（文件 "user_sp"）。退出登录时 {@link #exit()} 清空；
 * H5 通过 AndroidJsHelper 的 getString/putString 等也读写这里，所以键名对网页可见。
 */
public class User extends BaseSharedPreferences {

    private static final String SP_NAME = "user_sp";

    private static final String KEY_LOGIN = "sp_user_login";
    private static final String KEY_NICKNAME = "sp_user_nickname";
    private static final String KEY_OPENID = "sp_user_openid";
    private static final String KEY_HEAD_IMG = "sp_user_headimg";
    private static final String KEY_INVITE_CODE = "sp_user_invite_code";
    private static final String KEY_PINVITE_CODE = "sp_user_pinvite_code";
    private static final String KEY_UID = "sp_user_uid";
    private static final String KEY_USER_ID = "sp_user_userid";
    private static final String KEY_MOBILE = "sp_user_mobile";
    private static final String KEY_NEW_USER = "sp_user_new";
    private static final String KEY_FIRST_SHARE_ART = "sp_user_first_share_art";
    private static final String KEY_TOTAL_MONEY = "sp_user_total_money";
    private static final String KEY_GUIDE_NEXT = "sp_user_guide_next";
    private static final String KEY_ERWEIMA_WX = "sp_shoutu_wx_url";
    private static final String KEY_ERWEIMA_PYQ = "sp_shoutu_pyq_url";
    // 以下由 AllAppHelper 从 allApp 接口写入
    private static final String KEY_ALLAPP = "allapp_json";
    private static final String KEY_READ_PRICE = "sp_user_read_price";
    private static final String KEY_VIDEO_PRICE = "sp_user_video_price";
    private static final String KEY_DOMAIN = "sp_user_domain";
    private static final String KEY_IS_CONTENT = "sp_user_is_content";
    private static final String KEY_IS_APPRENTICE = "sp_user_is_apprentice";
    private static final String KEY_MINE_DATA = "sp_user_mine_data";
    private static final String KEY_SHARE_PKGS = "sp_user_share_pkgs";
    // 日志开关不是用户数据，exit() 后保留
    private static final String KEY_LOG_ENABLE = "sp_log_enable";

    private static final Gson GSON = new Gson();

    private static class UserHolder {
        private static final User USER = new User();
    }

    public static User get() {
        return UserHolder.USER;
    }

    /**
     * 是否开放收徒功能（is_apprentice 为 2 时关闭）
     */
    public static boolean isApprenticeOpen() {
        return get().is_apprentice() != 2;
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return NewBaseApp.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // ---------- 登录状态与资料 ----------

    public User login(boolean login) {
        putBool(KEY_LOGIN, login);
        return this;
    }

    public boolean isLogin() {
        return getBool(KEY_LOGIN, false);
    }

    public User setNickName(String nickName) {
        putString(KEY_NICKNAME, nickName);
        return this;
    }

    public String getNickName() {
        return getString(KEY_NICKNAME, "");
    }

    public User setOpenid(String openid) {
        putString(KEY_OPENID, openid);
        return this;
    }

    public User setHeadImg(String headImg) {
        putString(KEY_HEAD_IMG, headImg);
        return this;
    }

    public String getHeadImg() {
        return getString(KEY_HEAD_IMG, "");
    }

    /**
     * 自己的邀请码
     */
    public User setUserInviteCode(String code) {
        putString(KEY_INVITE_CODE, code);
        return this;
    }

    public String getUserInviteCode() {
        return getString(KEY_INVITE_CODE, "");
    }

    /**
     * 师傅的邀请码
     */
    public User setUserPinviteCode(String code) {
        putString(KEY_PINVITE_CODE, code);
        return this;
    }

    public String getUserPinviteCode() {
        return getString(KEY_PINVITE_CODE, "");
    }

    /**
     * 请求里的 uuid
     */
    public User setUid(String uid) {
        putString(KEY_UID, uid);
        return this;
    }

    public String getUid() {
        return getString(KEY_UID, "");
    }

    /**
     * 给 H5 的 userId()，登录时与 uid 同值
     */
    public User setUserId(String userId) {
        putString(KEY_USER_ID, userId);
        return this;
    }

    public String getUserId() {
        return getString(KEY_USER_ID, "");
    }

    public User setMobile(String mobile) {
        putString(KEY_MOBILE, mobile);
        return this;
    }

    public String getMobile() {
        return getString(KEY_MOBILE, "");
    }

    public User setNewUser(boolean newUser) {
        putBool(KEY_NEW_USER, newUser);
        return this;
    }

    public boolean isNewUser() {
        return getBool(KEY_NEW_USER, false);
    }

    public User isFirstShareArt(boolean first) {
        putBool(KEY_FIRST_SHARE_ART, first);
        return this;
    }

    public boolean isFirstShareArt() {
        return getBool(KEY_FIRST_SHARE_ART, false);
    }

    public User setTotalMoney(String totalMoney) {
        putString(KEY_TOTAL_MONEY, totalMoney);
        return this;
    }

    public String getTotalMoney() {
        return getString(KEY_TOTAL_MONEY, "");
    }

    /**
     * 新手引导步骤，写入方直接 putInt("sp_user_guide_next", ..)
     */
    public int getGuideNext() {
        return getInt(KEY_GUIDE_NEXT, 0);
    }

    /**
     * 收徒二维码链接，写入方直接 putString("sp_shoutu_wx_url", ..)
     */
    public String getErweimaForWX() {
        return getString(KEY_ERWEIMA_WX, "");
    }

    public String getErweimaForPYQ() {
        return getString(KEY_ERWEIMA_PYQ, "");
    }

    // ---------- allApp 配置 ----------

    /**
     * 缓存的 allApp 数据，没有或解析失败时为 null
     */
    public AllAppModel getAllApp() {
        return fromJson(getString(KEY_ALLAPP, ""), AllAppModel.class);
    }

    public void setAllApp(AllAppModel model) {
        putString(KEY_ALLAPP, model == null ? "" : GSON.toJson(model));
    }

    public User setReadReward(String readPrice) {
        putString(KEY_READ_PRICE, readPrice);
        return this;
    }

    public String getReadReward() {
        return getString(KEY_READ_PRICE, "");
    }

    public User setVideoReadReward(String videoPrice) {
        putString(KEY_VIDEO_PRICE, videoPrice);
        return this;
    }

    public String getVideoReadReward() {
        return getString(KEY_VIDEO_PRICE, "");
    }

    public User setDomain(String domain) {
        putString(KEY_DOMAIN, domain);
        return this;
    }

    public String domain() {
        return getString(KEY_DOMAIN, "");
    }

    public User setContent(boolean isContent) {
        putBool(KEY_IS_CONTENT, isContent);
        return this;
    }

    public boolean isContent() {
        return getBool(KEY_IS_CONTENT, false);
    }

    /**
     * 服务端原值，2 表示关闭收徒功能
     */
    public User setApprentice(int isApprentice) {
        putInt(KEY_IS_APPRENTICE, isApprentice);
        return this;
    }

    public int is_apprentice() {
        return getInt(KEY_IS_APPRENTICE, 0);
    }

    // ---------- 其它缓存 ----------

    /**
     * 个人中心数据（接口返回的 JSON）
     */
    public void setMineData(String json) {
        putString(KEY_MINE_DATA, json);
    }

    public MineModel getMineData() {
        return fromJson(getString(KEY_MINE_DATA, ""), MineModel.class);
    }

    /**
     * 分享用的包名与 AppID（加密）
     */
    public void setPkgs(SharePkgModel model) {
        putString(KEY_SHARE_PKGS, model == null ? "" : GSON.toJson(model));
    }

    /**
     * 从不为 null，没有缓存时是空的 SharePkgModel
     */
    public SharePkgModel getPkgObj() {
        SharePkgModel model = fromJson(getString(KEY_SHARE_PKGS, ""), SharePkgModel.class);
        return model == null ? new SharePkgModel() : model;
    }

    // ---------- 退出与日志 ----------

    /**
     * 退出登录：清空用户的全部数据（AppConfigHelper 不受影响），保留日志开关
     */
    public void exit() {
        boolean logEnable = isLogEnable();
        clear();
        if (logEnable) putBool(KEY_LOG_ENABLE, true);
    }

    public void setLogEnable(boolean enable) {
        putBool(KEY_LOG_ENABLE, enable);
        Logger.setEnable(enable);
    }

    /**
     * 启动时用它恢复 Logger 开关
     */
    public boolean isLogEnable() {
        return getBool(KEY_LOG_ENABLE, false);
    }

    private static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            Logger.e("User 解析缓存失败:" + e.getMessage());
            return null;
        }
    }
}
