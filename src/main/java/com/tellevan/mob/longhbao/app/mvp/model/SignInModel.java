/*
 * Holds a sign-in response: success flag, status, message, money amounts and an article with share
 * text and article info. ArtInfo.getArtPic builds and returns a new list from artPic, prefixing
 * protocol-relative picture addresses with "http:". The stored list is left unchanged, except that
 * null is replaced with an empty list.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignInModel implements Serializable {

    public boolean success;
    public int status;
    public String msg;
    public String money;
    public String nextMoney;
    public SignInArt article;

    public static class SignInArt implements Serializable{
        public ShareMsg shareMsg;
        public ArtInfo artInfo;

        public static class ShareMsg implements Serializable {

            public String title;
            public String text;
            public String image;
            public String url;
            public String requestID;
            public String sharekey;
            public String shareTimeLineDomain;
            public String shareGroupMessageDomain;
            public String wxUrl;
            public String artID;
            public String artTypeId;
        }

        public static class ArtInfo implements Serializable {

            public String artTitle;
            public String artID;
            public String artType;
            public String artTypeId;
            public String artTypeName;
            public String newDetailUrl;
            public String readPrice;

            public List<String> artPic;

            public List<String> getArtPic() {
                // A fresh list is built on every call, so changes to the returned list never reach
                // artPic.
                List<String> arts = new ArrayList<>();
                if(artPic == null){
                    artPic = new ArrayList<>();
                }
                // The null test repeats the guard above, and an empty artPic yields an empty
                // result.
                if(artPic != null && artPic.size() > 0) {
                    for (int i = 0; i < artPic.size(); i++) {
                        // Concatenating with "" turns a null element into the text "null". The
                        // check below then skips prefixing it, so it is still added as "null".
                        String s = "" + artPic.get(i);
                        // protocol-relative addresses get an explicit scheme
                        if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                            if (s.startsWith("//")) {
                                s = "http:" + s;
                            }
                        }
                        arts.add(s);
                    }
                }
                return arts;
            }
        }
    }
}
