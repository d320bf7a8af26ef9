/*
 * Serializable share payload: an invite code plus two nested groups, one of link strings named
 * key, wx and wxtmline, and one of title, description, image and url strings.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class ApprenticeShareData implements Serializable {

    public ShareUrl shareUrl;
    public String invite_code;
    public ShareInfo shareInfo;

    public static class ShareUrl implements Serializable {
        public String key;
        public String wx;
        public String wxtmline;
    }

    public static class ShareInfo implements Serializable {
        public String title;
        public String description;
        public String image;
        public String url;
    }
}
