package com.tellevan.mob.longhbao.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.build.base.ActivityManager;
import com.build.base.receive.SendRecvHelper;
import com.build.base.utils.Logger;
import com.build.base.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tellevan.mob.longhbao.app.ShareSDK;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.bean.WebContentBean;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.activity.NewAboutActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewBaskIncomeActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewBindFriendActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewChatActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewImportArtVidWebActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewIncomeDetailActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewLoginActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewMainActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewRankActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewSettingActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewSignActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewUserInfoActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewUserSetActivity;
import com.tellevan.mob.longhbao.app.ui.activity.NewWebContentActivity;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewBindMobileActivity;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewTiXianAcivity;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewTiXianRecordActivity;

import fz.build.okhttp.utils.OkhttpUtil;
import fz.build.utils.ThirdAppLiveRoom;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.call.ShareListener;

public class H5UrlJumpHelper {

    /**
     * Uses the foreground activity from ActivityManager. When there is none, the two-argument
     * overload returns without doing anything.
     */
    public static void jumpTo(String url) {
        jumpTo(ActivityManager.getAppInstance().currentActivity(), url);
    }

    public static void jumpTo(Activity activity, String url) {
        if (activity == null)
            return;
        if (TextUtils.isEmpty(url))
            return;
        Logger.e("H5UrlJumpHelper---url:" + url);
        // http: and https: are tested before the custom schemes, so a web address is never treated
        // as a command.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            UIhelper.toWebAct(activity, url);
        } else if (url.startsWith("mqqopensdkapi://")) {
            Logger.e("是第三方跳转到qq群的地址");
            Utils.joinQQClubUrl(activity, url);
        } else if (url.startsWith("mqqwpa://")) {
            Logger.e("是第三方跳转到QQ好友的地址");
            Utils.jumpQQFriendUrl(activity, url);
        } else if (url.startsWith("renrenkan://") || url.startsWith("longhubao://")) {
            // longhubao:// 统一转换成 renrenkan:// 处理
            if (url.startsWith("longhubao://")) {
                url = url.replace("longhubao://", "");
                url = "renrenkan://" + url.trim();
            }
            if (url.contains("renrenkan://set")) {
                activity.startActivity(new Intent(activity, NewSettingActivity.class));
            } else if (url.contains("renrenkan://xieyi_")) {
                // The text after xieyi_ is opened as a web page with a fixed title.
                UIhelper.toWebAct(activity, url.replace("renrenkan://xieyi_", "").trim(), "隐私协议", false);
            } else if (url.contains("renrenkan://about")) {
                activity.startActivity(new Intent(activity, NewAboutActivity.class));
            } else if (url.contains("renrenkan://userinfo")) {
                activity.startActivity(new Intent(activity, NewUserInfoActivity.class));
            } else if (url.contains("renrenkan://userset")) {
                activity.startActivity(new Intent(activity, NewUserSetActivity.class));
            } else if (url.contains("renrenkan://bindFriend")) {
                activity.startActivity(new Intent(activity, NewBindFriendActivity.class));
            } else if (url.contains("renrenkan://tixian_")) {
                activity.startActivity(new Intent(activity, NewTiXianAcivity.class));
            } else if (url.contains("renrenkan://tixianRecord")) {
                activity.startActivity(new Intent(activity, NewTiXianRecordActivity.class));
            } else if (url.contains("renrenkan://minelineinvitefriend")) {
                // Re-enters routing through the single-argument jumpTo. The tab switch is
                // therefore applied to the current foreground activity, not to the activity passed
                // in.
                jumpTo("renrenkan://bottomSwitch_2");
            } else if (url.contains("renrenkan://minelineshareart")) {
                jumpTo("renrenkan://bottomSwitch_0");
            } else if (url.contains("renrenkan://tabSelect_")) {//快速跳转tab
                Intent intent = new Intent("act_bottom_switch");
                String content = url.replace("renrenkan://tabSelect_", "").trim();
                try {
                    if (!TextUtils.isEmpty(content)) {
                        int selectIndex = Integer.parseInt(content);
                        intent.putExtra("index", selectIndex);
                        SendRecvHelper.send(activity, intent);
                        ActivityManager.getAppInstance().keepActivity(NewMainActivity.class);
                    }
                } catch (Exception e) {
                    Logger.e("导航切换--异常:" + e.getMessage());
                }

            } else if (url.contains("renrenkan://bottomSwitch_")) {//切换大tab
                // Sends the same broadcast as tabSelect_, but then finishes the calling activity
                // unless it is NewMainActivity itself. Only NumberFormatException is caught here.
                Intent intent = new Intent("act_bottom_switch");
                String content = url.replace("renrenkan://bottomSwitch_", "").trim();
                try {
                    if (!TextUtils.isEmpty(content)) {
                        int selectIndex = Integer.parseInt(content);
                        intent.putExtra("index", selectIndex);
                        SendRecvHelper.send(activity, intent);
                        if (!(activity instanceof NewMainActivity)) {
                            activity.finish();
                        }
                    }
                } catch (NumberFormatException e) {
                    Logger.e("导航切换--异常:" + e.getMessage());
                }
            } else if (url.contains("renrenkan://bindMobile")) {
                activity.startActivity(new Intent(activity, NewBindMobileActivity.class));
            } else if (url.contains("renrenkan://incomeDetail")) {
                activity.startActivity(new Intent(activity, NewIncomeDetailActivity.class));
            } else if (url.contains("renrenkan://incomeIndex_")) {//收益明细
                String info = url.replace("renrenkan://incomeIndex_", "").trim();
                if (TextUtils.isEmpty(info)) {
                    info = "0";
                }
                try {
                    activity.startActivity(new Intent(activity, NewIncomeDetailActivity.class)
                            .putExtra("index", Integer.valueOf(info)));
                } catch (Exception e) {

                }

            } else if (url.contains("renrenkan://rank")) {
                activity.startActivity(new Intent(activity, NewRankActivity.class));
            } else if (url.contains("renrenkan://myApprentice") || url.contains("renrenkan://search_")) {
                // 不做处理
            } else if (url.contains("renrenkan://sign_") || url.contains("renrenkan://minelinesign")) {
                // Both sign commands pass the total money read from User as baskMoney.
                activity.startActivity(new Intent(activity, NewSignActivity.class)
                        .putExtra("baskMoney", User.get().getTotalMoney()));
            } else if (url.contains("renrenkan://bask_Income_")) {
                activity.startActivity(new Intent(activity, NewBaskIncomeActivity.class)
                        .putExtra("money", User.get().getTotalMoney()));
            } else if (url.contains("renrenkan://baskIncome_")) {
                //"renrenkan://baskIncome_xxx_xxx"
                String info = url.replace("renrenkan://baskIncome_", "").trim();

                String temp[] = info.split("_");
                String money = temp[0];
                if (TextUtils.isEmpty(money))
                    money = "0";
                activity.startActivity(new Intent(activity, NewBaskIncomeActivity.class)
                        .putExtra("money", money)
                        .putExtra("key", temp.length > 1 ? temp[1] : null));
            } else if (url.startsWith("renrenkan://openWeb_")) {
                String info = url.replace("renrenkan://openWeb_", "").trim();
                if (TextUtils.isEmpty(info))
                    return;
                try {
                    // The remainder must be a JSON object that maps to WebContentBean; its url,
                    // title and hide fields become extras. Malformed JSON is ignored, and nothing
                    // opens.
                    WebContentBean bean = new Gson().fromJson(info, WebContentBean.class);
                    Intent intent = new Intent(activity, NewWebContentActivity.class);
                    intent.putExtra("url", bean.url);
                    intent.putExtra("title", bean.title);
                    intent.putExtra("hide", bean.hide);
                    activity.startActivity(intent);
                } catch (JsonSyntaxException e) {

                }
            } else if (url.startsWith("renrenkan://joinQQClub_")) {
                Utils.joinQQClub(activity, url.replace("renrenkan://joinQQClub_", "").trim());
            } else if (url.startsWith("renrenkan://jumpQQFriend_")) {
                Utils.jumpQQFriend(activity, url.replace("renrenkan://jumpQQFriend_", "").trim());
            } else if (url.startsWith("renrenkan://copyContent_")) {
                Utils.copyString(url.replace("renrenkan://copyContent_", "").trim(), activity);
                ToastUtil.showToast(NewBaseApp.getApp(), "复制成功");
            } else if (url.startsWith("renrenkan://tuiaSDK")) {
                // 不做处理
            } else if (url.contains("renrenkan://login_")) {
                // A missing or non-numeric suffix leaves type at -1, and the login screen still
                // opens with that value.
                String temp = url.replace("renrenkan://login_", "").trim();
                int type = -1;
                try {
                    type = Integer.valueOf(temp);
                } catch (NumberFormatException e) {

                }
                activity.startActivity(new Intent(activity, NewLoginActivity.class)
                        .putExtra("type", type));
            } else if (url.contains("renrenkan://login")) {
                activity.startActivity(new Intent(activity, NewLoginActivity.class));
            } else if (url.contains("renrenkan://wechatInfo_")) {//格式: 标题@@链接
                String temp = url.replace("renrenkan://wechatInfo_", "").trim();
                if (TextUtils.isEmpty(temp))
                    return;
                // Expects title@@link, so "News@@page" gives title "News" and link "page". A
                // remainder without @@ yields one part, and the method returns.
                String content[] = temp.split("@@");

                if (content == null || content.length < 2)
                    return;
                activity.startActivity(new Intent(activity, NewChatActivity.class)
                        .putExtra("link", content[1])
                        .putExtra("title", content[0]));
            } else if (url.contains("renrenkan://collection")) {//收藏的跳转
                SendRecvHelper.send(activity, "act_collection");
            } else if (url.contains("renrenkan://html_router_home_")) {
                String temp = url.replace("renrenkan://html_router_home_", "").trim();
                Intent intent = new Intent("act_html_router_home");
                // An empty remainder still sends the broadcast, just without the javascript extra.
                // The html_router_other_ branch below follows the same rule.
                if (!TextUtils.isEmpty(temp)) {
                    intent.putExtra("javascript", temp);
                }
                SendRecvHelper.send(activity, intent);
            } else if (url.contains("renrenkan://html_router_other_")) {
                String temp = url.replace("renrenkan://html_router_other_", "").trim();
                Intent intent = new Intent("act_html_router_other");
                if (!TextUtils.isEmpty(temp)) {
                    intent.putExtra("javascript", temp);
                }
                SendRecvHelper.send(activity, intent);
            } else if (url.contains("renrenkan://systemBroswer_")) {
                // Unlike most branches, the remainder is not trimmed before it is handed to the
                // system.
                String content = url.replace("renrenkan://systemBroswer_", "");
                Logger.e("系统浏览器:" + content);
                if (!TextUtils.isEmpty(content)) {
                    Utils.jumpSystem(activity, content);
                }
            } else if (url.startsWith("renrenkan://share_")) {
                String json = url.replace("renrenkan://share_", "").trim();
                Logger.e("json:" + json);
                if (TextUtils.isEmpty(json))
                    return;
                try {
                    // The remainder is parsed as ShareContentJson with the shared Gson instance
                    // from OkhttpUtil. Parse failures are logged, and nothing is shared.
                    ShareContentJson shareContentJson = OkhttpUtil.GSON.fromJson(json, ShareContentJson.class);
                    share(shareContentJson);
                } catch (JsonSyntaxException e) {
                    Logger.e("json解析失败:" + e.getMessage());
                }
            } else if (url.startsWith("renrenkan://weixintext_")) {//分享到微信文本
                // The text-share branches put the same untrimmed remainder into both text and
                // title. "weixin" and "weixintmline" select the two share targets, and the base64
                // variants differ from the plain image branches only by setting isBase64Img.
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.shareTarget = "weixin";
                String text = url.replace("renrenkan://weixintext_", "");
                shareContentJson.text = text;
                shareContentJson.title = text;
                share(shareContentJson);
            } else if (url.startsWith("renrenkan://weixinimage_")) {//分享图片到微信
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.shareTarget = "weixin";
                shareContentJson.image = url.replace("renrenkan://weixinimage_", "");
                share(shareContentJson);
            } else if (url.startsWith("renrenkan://weixinimagebase64_")) {//分享base64图片到微信
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.shareTarget = "weixin";
                shareContentJson.isBase64Img = true;
                shareContentJson.image = url.replace("renrenkan://weixinimagebase64_", "");
                share(shareContentJson);
            } else if (url.startsWith("renrenkan://tmlinetext_")) {//分享到微信朋友圈文本
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.shareTarget = "weixintmline";
                String text = url.replace("renrenkan://tmlinetext_", "");
                shareContentJson.text = text;
                shareContentJson.title = text;
                share(shareContentJson);
            } else if (url.startsWith("renrenkan://tmlineimage_")) {//分享图片到微信朋友圈
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.shareTarget = "weixintmline";
                shareContentJson.image = url.replace("renrenkan://tmlineimage_", "");
                share(shareContentJson);
            } else if (url.startsWith("renrenkan://tmlineimagebase64_")) {//分享base64图片到微信朋友圈
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.shareTarget = "weixintmline";
                shareContentJson.isBase64Img = true;
                shareContentJson.image = url.replace("renrenkan://tmlineimagebase64_", "");
                share(shareContentJson);
            } else if (url.startsWith("renrenkan://import:")) {
                // The JSON is not parsed here; it is forwarded unchanged as the json extra for the
                // import screen.
                String json = url.replace("renrenkan://import:", "").trim();
                Logger.e("importJson:" + json);
                if (TextUtils.isEmpty(json))
                    return;
                activity.startActivity(new Intent(activity, NewImportArtVidWebActivity.class)
                        .putExtra("json", json));
            }
        } else if (url.startsWith("deeplink:")) {
            Logger.e("=====滴滴滴滴");
            deepLink(activity, url);
        } else {
            // 其他scheme交给系统处理
            Utils.jumpSystem(activity, url);
        }
    }

    public static void deepLink(Activity activity, String url) {
        Logger.e("deepLink", "url:" + url);
        String handlerUrl = url.replace("deeplink:", "").trim();
        if (handlerUrl.startsWith("http") || handlerUrl.startsWith("taobao://") || handlerUrl.startsWith("tmall://")) {
            ThirdAppLiveRoom.openTaoBaoDetail(activity, handlerUrl);
        } else if (handlerUrl.startsWith("openApp.jdMobile://")) {
            ThirdAppLiveRoom.openJingDongDetail(activity, handlerUrl);
        } else if (handlerUrl.startsWith("pinduoduo://")) {
            ThirdAppLiveRoom.openPinDuoDuoDetail(activity, handlerUrl);
        } else {
            ThirdAppLiveRoom.toSystemBrowser(activity, handlerUrl);
        }
    }

    /**
     * A null payload is ignored. The listener only logs the outcome, and its onStart does nothing.
     */
    private static void share(ShareContentJson shareContentJson) {
        if (shareContentJson == null)
            return;
        ShareSDK.get()
                .share(shareContentJson, new ShareListener() {
                    @Override
                    public void onStart(Activity activity) {
                    }

                    @Override
                    public void onSuccess() {
                        Logger.e("分享成功");
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.e("分享失败:" + e.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        Logger.e("分享失败onCancel");
                    }

                    @Override
                    public void onActivityStop() {
                        Logger.e("分享失败onActivityStop");
                    }
                });
    }

    public static void menuClick(MineModel.MineMenu item) {
        // Entries flagged isZhanWei and items without a url are skipped before any activity is
        // looked up.
        if (item.isZhanWei)
            return;
        if (TextUtils.isEmpty(item.url))
            return;
        Activity context = ActivityManager.getAppInstance().currentActivity();
        if (context == null)
            return;
        if (item.type == 1 || item.type == 2) {
            jumpTo(item.url);
        } else if (item.type == 3) {
            if (item.url.startsWith("mqqopensdkapi://")) {
                Utils.joinQQClubUrl(context, item.url);
            } else if (item.url.startsWith("mqqwpa://")) {
                Utils.jumpQQFriendUrl(context, item.url);
            } else {
                Utils.jumpSystem(context, item.url);
            }
        }
    }
}
