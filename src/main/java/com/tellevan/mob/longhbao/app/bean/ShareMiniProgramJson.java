/*
 * Serializable description of a mini program share: page path, user name, program type and ticket
 * flag, a web page URL, and title, description and image strings, plus two app identifiers.
 */
package com.tellevan.mob.longhbao.app.bean;

import java.io.Serializable;

public class ShareMiniProgramJson implements Serializable {

    public String disparkAppId;
    public String packageName;
    public String miniPath;
    public String userName;
    public int miniprogramType = 0;//正式版:0，测试版:1，体验版:2
    public boolean withShareTicket = true;
    public String webpageUrl;
    public String title;
    public String description;
    public String image;

    /**
     * Leaves the defaults in place: miniprogramType 0, withShareTicket true and every string null.
     */
    public ShareMiniProgramJson() {
    }

    /**
     * Sets eight of the ten fields; disparkAppId and packageName remain null until assigned
     * directly.
     */
    public ShareMiniProgramJson(String miniPath, String userName, int miniprogramType, boolean withShareTicket, String webpageUrl, String title, String description, String image) {
        this.miniPath = miniPath;
        this.userName = userName;
        this.miniprogramType = miniprogramType;
        this.withShareTicket = withShareTicket;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.image = image;
    }

    /**
     * Covers all ten fields, with the two app identifiers listed last.
     */
    @Override
    public String toString() {
        return "ShareMiniProgramJson{" +
                "miniPath='" + miniPath + '\'' +
                ", userName='" + userName + '\'' +
                ", miniprogramType=" + miniprogramType +
                ", withShareTicket=" + withShareTicket +
                ", webpageUrl='" + webpageUrl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", packageName='" + packageName + '\'' +
                ", disparkAppId='" + disparkAppId + '\'' +
                '}';
    }
}
