/*
 * Holds app-wide settings as a Serializable set of public fields: version and download details
 * with several flags, rotating texts, apprentice strings, reward hints, notices, ad and button
 * slots, share keys, prices and a bind-mobile flag. Nested static classes group related fields.
 * Each list has a getter that replaces null with a stored empty ArrayList, so callers can iterate
 * without null checks. Reading a list field directly bypasses this and can still give null. Nested
 * single objects such as new_notice have no such guard.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllAppModel implements Serializable {

    public String new_version;
    public String download_url;
    public boolean is_download;
    public boolean is_content;
    public String content;
    public boolean is_must;
    public boolean dismiss;

    /**
     * 文案轮播
     */
    public List<WordsAlert> wordsAlert;

    /**
     * The empty list is stored in the field, so later calls return the same instance and items
     * added to it stay in the model.
     */
    public List<WordsAlert> getWordsAlert(){
        if(wordsAlert == null){
            wordsAlert = new ArrayList<>();
        }
        return wordsAlert;
    }

    public static class WordsAlert implements Serializable {
        /**
         * Starts true for every new instance, whereas the outer class's dismiss field has no
         * initializer and starts false.
         */
        public boolean dismiss = true;

        public int type;
        public String content;

        public String apkName;
        public String apkUrl;
    }

    public List<String> apprentice;

    public List<String> getApprentice(){
        if(apprentice == null){
            apprentice = new ArrayList<>();
        }
        return apprentice;
    }

    /**
     * 领取奖励滚动提示文字集合
     */
    public RewardAlert rewardAlert;
    public static class RewardAlert implements Serializable {
        public String money;
        public List<RewardAlertData> data;
        /**
         * Like the outer getters, it stores the empty list, so repeated calls share one instance.
         */
        public List<RewardAlertData> getData(){
            if(data == null){
                data = new ArrayList<>();
            }
            return data;
        }

        public static class RewardAlertData implements Serializable {
            public String title;
            public int status;
            public String money;
        }
    }

    public NewNotice new_notice;
    public static class NewNotice implements Serializable {
        public String notice;
        public String picture;
        public String url;
    }

    public List<NewNotices> new_notices;

    public List<NewNotices> getNew_notices(){
        if(new_notices == null){
            new_notices = new ArrayList<>();
        }
        return new_notices;
    }

    public static class NewNotices implements Serializable {
        public String picture;
        public String url;
    }

    public NewUserShowMoney new_user_show_money;
    public static class NewUserShowMoney implements Serializable {
        /**
         * Defaults to an empty string rather than null, unlike the other String fields in this
         * class.
         */
        public String money = "";
        public boolean is_show;
        public String picture;
    }

    public AppInfo appInfo;
    public static class AppInfo implements Serializable {
        public String title;
        public String url;
    }

    public AdPosition ad_position;
    public static class AdPosition implements Serializable {
        public boolean is_show;
        public String url;
        public String icon;
    }

    public ActiveButton activeButton;
    public static class ActiveButton implements Serializable {
        public boolean is_show;
        public String url;
        public String icon;
    }

    public ApprenticeUrl apprentice_url;
    public static class ApprenticeUrl implements Serializable {
        public String key;
        public String wx;
        public String wxtmline;
    }

    public String domain;
    public String readPrice;
    public String videoPrice;
    /**
     * An int, unlike the boolean flags elsewhere in this class.
     */
    public int is_apprentice;
    public boolean show_bind_mobile;
}
