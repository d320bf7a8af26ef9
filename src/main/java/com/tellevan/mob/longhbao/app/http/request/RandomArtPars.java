package com.tellevan.mob.longhbao.app.http.request;

/**
 * 随机文章参数（BaseReq 的 pars）
 */
public class RandomArtPars {

    public String readPrice;
    public String readUnit = "分";

    public RandomArtPars(String readPrice) {
        this.readPrice = readPrice;
    }
}
