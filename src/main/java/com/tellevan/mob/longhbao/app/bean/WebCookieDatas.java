/*
 * Collects user and device values through field initializers, which run in declaration order each
 * time an instance is created, so it reflects the User singleton and app version at that moment.
 * All fields are private, with fixed media, mediaCode, ver and os values alongside.
 */
package com.tellevan.mob.longhbao.app.bean;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.sp.User;

import fz.build.utils.DeviceCompat;

import java.io.Serializable;

public class WebCookieDatas implements Serializable {

    private String uuid = User.get().getUid();
    private String media = "10050";
    private String mediaCode = "10050";
    private int ver = 1;

    private String versionName = DeviceCompat.getVersionName(NewBaseApp.getApp());
    private int versionCode = DeviceCompat.getVersionCode(NewBaseApp.getApp());
    private String readPrice = User.get().getReadReward();
    private String videoPrice = User.get().getVideoReadReward();

    private String os = "android";
    private String nickName = User.get().getNickName();
    private String headImg = User.get().getHeadImg();
    private String channel = DeviceCompat.getChannel(NewBaseApp.getApp());
    private boolean isLogin = User.get().isLogin();
}
