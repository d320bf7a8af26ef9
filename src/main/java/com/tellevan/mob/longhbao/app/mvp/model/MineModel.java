/*
 * Describes the mine page: income and remaining money as Strings, a menu list and an ad list that
 * share the MineMenu type, and a list of image buttons. Each list getter swaps a null field for a
 * stored empty ArrayList.
 */
package com.tellevan.mob.longhbao.app.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineModel implements Serializable {
    public String income_money;
    public String remain_money;

    public List<MineMenu> menu;

    public List<MineMenu> getMenu() {
        if(menu == null){
            menu = new ArrayList<>();
        }
        return menu;
    }

    public static class MineMenu implements Serializable{
        public String small_text;
        public String title;
        public String image; // 图标
        public String text;
        public String url;
        public int type;
        public int ad;
        public int list;
        public boolean isZhanWei; // 是否占位
    }

    /**
     * Ad entries reuse MineMenu, so they carry the same fields as menu items, including type and
     * placeholder flag.
     */
    public List<MineMenu> ad;

    public List<MineMenu> getAd() {
        if(ad == null){
            ad = new ArrayList<>();
        }
        return ad;
    }

    public List<Button> button;

    public List<Button> getButton() {
        if(button == null){
            button = new ArrayList<>();
        }
        return button;
    }

    public static class Button implements Serializable {
        public String url;
        public String img;
    }
}
