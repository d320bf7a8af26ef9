package com.tellevan.mob.longhbao.app.http.request;

import java.util.List;

/**
 * 分享包配置参数（BaseReq 的 pars）：可用于分享的包名
 */
public class SharePkgsPars {

    public List<String> pkgs;

    public SharePkgsPars(List<String> pkgs) {
        this.pkgs = pkgs;
    }
}
