/*
 * Serializable bag of settings describing one share action: text and image content, target and
 * link strings, several boolean switches and identifiers for an article. Most fields start null or
 * false; only imageRes, set to the app logo mipmap, and isCreateQrcode, set to true, differ from
 * Java's defaults.
 */
package com.tellevan.mob.longhbao.app.bean;

import com.tellevan.mob.longhbao.R;

import java.io.Serializable;

public class ShareContentJson implements Serializable {

    public boolean isBase64Img;
    public String title;
    public String text;
    public String image;
    public String url;
    public String wxUrl;
    public String shareTarget;
    /**
     * An Android resource id, unlike the image string; it holds the app logo mipmap until
     * replaced.
     */
    public int imageRes = R.mipmap.applogo;
    public String statisUrl;
    public String typeTag;
    /**
     * Starts true, so it stays on unless explicitly turned off.
     */
    public boolean isCreateQrcode = true;

    //qq
    public boolean isShowQQorQzoneShare;

    public boolean isCreateApk;
    public boolean isArtVideo = false;

    public String key;
    public boolean isNativeShare = false; //是否是原生的系统分享

    public String sharekey;
    public String artTypeId;
    public String artID;

    public String shareGroupMessageDomain;
    public String shareTimeLineDomain;
    public String artType;

    public String appkeyID;

    /**
     * Prints every field in declaration order; a new field must be added here by hand to appear in
     * logs.
     */
    @Override
    public String toString() {
        return "ShareContentJson{" +
                "isBase64Img=" + isBase64Img +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", wxUrl='" + wxUrl + '\'' +
                ", shareTarget='" + shareTarget + '\'' +
                ", imageRes=" + imageRes +
                ", statisUrl='" + statisUrl + '\'' +
                ", typeTag='" + typeTag + '\'' +
                ", isCreateQrcode=" + isCreateQrcode +
                ", isShowQQorQzoneShare=" + isShowQQorQzoneShare +
                ", isCreateApk=" + isCreateApk +
                ", isArtVideo=" + isArtVideo +
                ", key='" + key + '\'' +
                ", isNativeShare=" + isNativeShare +
                ", sharekey='" + sharekey + '\'' +
                ", artTypeId='" + artTypeId + '\'' +
                ", artID='" + artID + '\'' +
                ", shareGroupMessageDomain='" + shareGroupMessageDomain + '\'' +
                ", shareTimeLineDomain='" + shareTimeLineDomain + '\'' +
                ", artType='" + artType + '\'' +
                ", appkeyID='" + appkeyID + '\'' +
                '}';
    }
}
