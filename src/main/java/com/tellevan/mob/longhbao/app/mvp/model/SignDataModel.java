/*
 * Carries sign-in page data: a signed flag, streak days, money and price strings, rules, per-day
 * status entries, ad entries reusing MineModel.MineMenu, and share keys. The sginData and ad
 * getters replace null with a stored empty list. sginContent has no getter, so it can be null.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignDataModel implements Serializable {
    public boolean is_sign;
    public String days = "0"; // 连续签到天数
    public String readMoney;
    public String startMoney;
    /**
     * Defaults differ: readPrice starts as "0", highMoney and baskincomeMoney start empty, and
     * readMoney and startMoney start null.
     */
    public String readPrice = "0";
    public String highMoney = "";
    public String baskincomeMoney = "";

    public List<SignRules> sginContent; // 签到规则
    public List<SignData> sginData; // 签到状态

    public List<SignData> getSginData() {
        if(sginData == null){
            sginData = new ArrayList<>();
        }
        return sginData;
    }

    public List<MineModel.MineMenu> ad;

    public List<MineModel.MineMenu> getAd() {
        if(ad == null){
            ad = new ArrayList<>();
        }
        return ad;
    }

    public SignShareInfo shareInfo;

    public static class SignShareInfo implements Serializable{
        public String key;
        public String wx;
        public String wxtmline;
    }

    public static class SignRules implements Serializable {
        public String title;
        public String value;
    }

    public static class SignData implements Serializable{
        public String day;
        public int status;
        public String money;

        /**
         * SignData's only constructor takes all three values, so code creating an entry must
         * supply day, status and money.
         */
        public SignData(String day, int status, String money) {
            this.day = day;
            this.status = status;
            this.money = money;
        }
    }
}
