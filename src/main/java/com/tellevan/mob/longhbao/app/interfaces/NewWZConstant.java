package com.tellevan.mob.longhbao.app.interfaces;

import com.tellevan.mob.longhbao.app.sp.AppConfigHelper;

public interface NewWZConstant {

    /**
     * 请求体与 JS encrypt/decrypt 用的 AES 密钥和向量（16 位，与服务端一致）
     */
    String Key = "LongHuBaoAesKey1";
    String KeyIv = "LongHuBaoAesIv01";

    /**
     * 解密 SharePkgModel 里 *AppKeyID（微信 AppID）的 AES 密钥和向量（16 位）
     */
    String Service_Key = "LhbServiceKey016";
    String Service_KeyIv = "LhbServiceIv0016";

    /**
     * H5 首页；远程配置下发的 homeUrl/proxyUrl 优先，否则取 H5 域名下的默认页。
     * 类初始化时取值一次。
     */
    interface BASEURL {
        String HOME_URL = AppConfigHelper.get()
                .getHomeUrl(AppConfigHelper.get().getH5Domain("http://h5.example") + "/longhubao/web/index.html");
        String PROXY_URL = AppConfigHelper.get()
                .getProxyUrl(AppConfigHelper.get().getH5Domain("http://h5.example") + "/longhubao/web/proxy.html");
    }
}
