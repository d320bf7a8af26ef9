/*
 * Holds a sign-in response with the same top-level fields as SignInModel, except that article is a
 * list of the bean ArtInfo type. getArticle swaps a null list for a stored empty one.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import com.tellevan.mob.longhbao.app.bean.ArtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2SignInModel implements Serializable {

    public boolean success;
    public int status;
    public String msg;
    public String money;
    public String nextMoney;
    public List<ArtInfo> article;

    public List<ArtInfo> getArticle() {
        if(article == null){
            article = new ArrayList<>();
        }
        return article;
    }
}
