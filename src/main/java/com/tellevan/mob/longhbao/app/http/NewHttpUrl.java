/*
 * Endpoint URLs for the app, built by string concatenation from a request domain and an H5 domain
 * that AppConfigHelper returns, each given a built-in default. As interface fields they are
 * implicitly static final and computed once, when the interface is first initialized. A domain
 * saved later through AppConfigHelper therefore shows up in these URLs only if it was stored
 * before that point.
 */
package com.tellevan.mob.longhbao.app.http;

import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;

public interface NewHttpUrl {

    /**
     * A string literal, so it is a compile-time constant: reading it, as getAppCfg does, is
     * inlined and does not initialize the interface or read any domain.
     */
    String BASE_CONFIG = "https://cfg.example/config/longhubaocfg.json";
    /**
     * getReqDomain is given the default domain; BASE_URL_DOMAIN is the same value, and the /v1 and
     * /v2 paths below hang directly off it.
     */
    String BASE_URL = AppConfigHelper.get().getReqDomain("http://api.example");
    String BASE_URL_DOMAIN = BASE_URL;
    String BASE_H5_DOMAIN = AppConfigHelper.get().getH5Domain("http://h5.example");
    String BASE_URL_ALL = BASE_URL_DOMAIN + "/app/renrenkan/";
    /**
     * 用户协议
     */
    String USER_XIEYI = BASE_H5_DOMAIN + "/longhubao/web/userProtocol/index.html";
    /**
     * 登陆
     */
    String LOGIN_NEW = BASE_URL_ALL + "login";
    /**
     * 首页引导配置
     */
    String ALLAPP_NEW = BASE_URL_ALL + "allApp";
    /**
     * 个人中心页面信息
     */
    String USER_CENTER = BASE_URL_ALL + "center";
    /**
     * 个人中心页面个人信息，手机绑定界面的手机号
     */
    String USER_DATA = BASE_URL_ALL + "mydata";
    /**
     * 关于我们
     */
    String ABOUT_US = BASE_URL_ALL + "connectUs";
    /**
     * 提交绑定
     */
    String BIND_PARENT_NEW = BASE_URL_ALL + "goInvite";
    /**
     * 提现列表
     */
    String APPLY_LIST_URL = BASE_URL_ALL + "applyList";
    /**
     * 提现接口
     */
    String APPLY_URL = BASE_URL_ALL + "apply";
    /**
     * 点击提现按钮
     */
    String TIXIAN_GO = BASE_URL_ALL + "goApply";
    /**
     * 文章分享配置
     */
    String SHARE_PKG_ID = BASE_URL_DOMAIN + "/v1/app/article/share/package/get";
    /**
     * 二维码
     */
    String BING_IMG_CODE = BASE_URL_ALL + "qrCode";
    /**
     * 发送短信
     */
    String BIND_SEND_MSG = BASE_URL_ALL + "sendMsg";
    /**
     * 绑定手机号码
     */
    String BIND_MOBILE = BASE_URL_ALL + "bindMobile";
    /**
     * 收徒顶部数据
     */
    String APPRENTICE_TOP_DATA = BASE_URL_ALL + "apprentice";
    /**
     * 收入列表
     */
    String INCOME_LIST_URL = BASE_URL_ALL + "incomeList";
    /**
     * 签到数据
     */
    String SIGN_DATA_NEW = BASE_URL_ALL + "signData";

    /**
     * 签到上报
     */
    String NEW_SIGN_IN = BASE_URL_ALL + "signIn";
    /**
     * 随机文章
     */
    String V2_RANDOM_ART_LIST = BASE_URL_ALL + "getRandArticle";
    /**
     * 用户第一次分享reward
     */
    String USER_FIRST_SHARE_REWARD_ = BASE_URL_ALL + "receive/firstShareReward";
    /**
     * 创建apk
     */
    String CREATE_APK = BASE_URL_ALL + "CreateApkNew";
    /**
     * 前往晒收入按钮
     */
    String GO_BASK_INCOME = BASE_URL_ALL + "goBaskIncome";
    /**
     * 随机文章
     */
    String RANDOM_ART_ = BASE_URL_DOMAIN + "/v1/app/article/info/artRandInfo";
    /**
     * 收徒分享数据
     */
    String APPRENTICE_SHARE_DATA = BASE_URL_ALL + "ShareApprenticeInfo";
    /**
     * 收入明细头部数据
     */
    String INCOME_LIST_HEAD_DATA = BASE_URL_ALL + "incomeListHeaderData";
    /**
     * 徒弟列表
     */
    String MY_APPRENTICE_LIST = BASE_URL_ALL + "apprenticeList";
    /**
     * 日榜、周榜
     */
    String RANK = BASE_URL_ALL + "rank";
    /**
     * 徒弟详情
     */
    String APPRENTICE_DETAIL = BASE_URL_ALL + "apprenticeDetail";
    /**
     * 上传设备信息
     */
    String UPLOAD_DEVICE_INFO = BASE_URL_DOMAIN + "/v1/app/users/loginHistory";
    /**
     * 口令红包领取
     */
    String KOULING_REDPACK = BASE_URL_ALL + "active/getRedPack";
    /**
     * 兼容APP包
     */
    String compatiblePkgGet = BASE_URL_DOMAIN + "/v1/app/article/compatible/package/get";
    /**
     * 随机文章，退出时
     */
    String exitApp_art = BASE_URL_DOMAIN + "/v1/app/article/info/artRandsInfo";

    /**
     * 上传文章到服务器
     */
    String art_upload = BASE_URL_DOMAIN + "/v2/app/article/update/add";
    /**
     * 启动页
     */
    String START_PIC = BASE_URL_ALL + "startPic";
}
