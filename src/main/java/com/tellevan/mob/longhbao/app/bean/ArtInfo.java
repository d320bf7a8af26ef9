/*
 * Serializable article record whose picture list is normalized each time it is read.
 */
package com.tellevan.mob.longhbao.app.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArtInfo implements Serializable {

    public String artID;
    public String artTitle;
    public String artTypeId;
    public String artTypeName;
    public List<String> artPic;
    public String artType;
    public String readEarnings;
    public String readPrice;
    public String newDetailUrl;

    public List<String> getArtPic() {
        List<String> artpics = new ArrayList<>();
        if (artPic == null) {
            artPic = new ArrayList<>();
        }
        if (artPic != null && artPic.size() > 0) {
            for (int i = 0; i < artPic.size(); i++) {
                String url = "" + artPic.get(i);
                if (!TextUtils.isEmpty(url) && !url.equals("null") && url.startsWith("//")) {
                    url = "http:" + url;
                }
                artpics.add(url);
            }
        }
        return artpics;
    }
}
