package com.tellevan.mob.longhbao.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.build.base.utils.Utils;
import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.app.ui.activity.*;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewBindMobileActivity;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewTiXianAcivity;
import com.tellevan.mob.longhbao.app.ui.activity.tixian.NewTiXianRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class H5UrlJumpHelperTest extends AppTest {

    /** route → the screen it starts, and "extra=value" checks on the started intent. */
    private static final Object[][] SCREENS = {
            {"https://m.example.com/a", NewWebContentActivity.class, "url=https://m.example.com/a"},
            {"renrenkan://set", NewSettingActivity.class},
            {"longhubao://about", NewAboutActivity.class},
            {"renrenkan://userinfo", NewUserInfoActivity.class},
            {"renrenkan://userset", NewUserSetActivity.class},
            {"renrenkan://bindFriend", NewBindFriendActivity.class},
            {"renrenkan://bindMobile", NewBindMobileActivity.class},
            {"renrenkan://rank", NewRankActivity.class},
            {"renrenkan://incomeDetail", NewIncomeDetailActivity.class},
            {"renrenkan://incomeIndex_2", NewIncomeDetailActivity.class, "index=2"},
            {"renrenkan://tixianRecord", NewTiXianRecordActivity.class},
            {"renrenkan://tixian_", NewTiXianAcivity.class},
            {"renrenkan://login", NewLoginActivity.class},
            {"renrenkan://login_1", NewLoginActivity.class},
            {"renrenkan://login_", NewLoginActivity.class, "type=-1"},
            {"renrenkan://xieyi_https://h5.example/xieyi.html", NewWebContentActivity.class,
                    "url=https://h5.example/xieyi.html", "title=隐私协议"},
            {"renrenkan://openWeb_{\"url\":\"https://m.example.com/b\",\"title\":\"活动\",\"hide\":true}",
                    NewWebContentActivity.class, "url=https://m.example.com/b", "title=活动", "hide=true"},
            {"renrenkan://sign_", NewSignActivity.class},
            {"renrenkan://bask_Income_", NewBaskIncomeActivity.class},
            {"renrenkan://baskIncome_3.50_k9", NewBaskIncomeActivity.class, "money=3.50", "key=k9"},
            {"renrenkan://baskIncome_3.50", NewBaskIncomeActivity.class, "money=3.50"},
            {"renrenkan://wechatInfo_龙虎宝服务号@@https://img.example/qr.png", NewChatActivity.class,
                    "title=龙虎宝服务号", "link=https://img.example/qr.png"},
            {"renrenkan://import:{\"url\":\"https://weixin.sogou.com\",\"type\":\"gongzhonghao\"}",
                    NewImportArtVidWebActivity.class},
    };

    /** route → the address handed to the system (QQ, browser, other apps). */
    private static final String[][] SYSTEM = {
            {"mqqopensdkapi://bizAgent/qm/qr?url=x", "mqqopensdkapi://bizAgent/qm/qr?url=x"},
            {"mqqwpa://im/chat?chat_type=wpa&uin=800012345", "mqqwpa://im/chat?chat_type=wpa&uin=800012345"},
            {"renrenkan://jumpQQFriend_800012345", "mqqwpa://im/chat?chat_type=wpa&uin=800012345"},
            {"renrenkan://joinQQClub_abc", "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3Dabc"},
            {"renrenkan://systemBroswer_https://m.example.com/c", "https://m.example.com/c"},
            {"deeplink:pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1", "https://mobile.yangkeduo.com/goods.html?goods_id=1"},
            {"deeplink:taobao://item.taobao.com/item.htm?id=1", "https://item.taobao.com/item.htm?id=1"},
            {"weixin://dl/business", "weixin://dl/business"},
    };

    /** route → the in-app broadcast it sends ("action" or "action:extra=value"). */
    private static final String[][] BROADCASTS = {
            {"renrenkan://tabSelect_1", "act_bottom_switch:index=1"},
            {"renrenkan://bottomSwitch_2", "act_bottom_switch:index=2"},
            {"renrenkan://minelineinvitefriend", "act_bottom_switch:index=2"},
            {"renrenkan://minelineshareart", "act_bottom_switch:index=0"},
            {"renrenkan://collection", "act_collection"},
            {"renrenkan://html_router_home_javascript:goPage('a')", "act_html_router_home:javascript=javascript:goPage('a')"},
            {"renrenkan://html_router_other_javascript:b()", "act_html_router_other:javascript=javascript:b()"},
    };

    private Activity host() {
        return Robolectric.buildActivity(NewWebContentActivity.class,
                new Intent().putExtra("url", backend.url() + "/h5/index.html")).setup().get();
    }

    @Test
    public void eachRouteOpensItsScreenOrDoesItsAction() {
        Activity host = host();
        for (Object[] row : SCREENS) {
            H5UrlJumpHelper.jumpTo(host, (String) row[0]);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            for (int i = 2; i < row.length; i++) {
                String[] kv = ((String) row[i]).split("=", 2);
                assertEquals(row[0] + " " + kv[0], kv[1], String.valueOf(started.getExtras().get(kv[0])));
            }
        }
        for (String[] row : SYSTEM) {
            H5UrlJumpHelper.jumpTo(host, row[0]);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(row[0], Intent.ACTION_VIEW, started.getAction());
            assertEquals(row[0], row[1], started.getDataString());
        }
        for (String route : new String[]{"renrenkan://myApprentice", "renrenkan://tuiaSDK"}) {
            H5UrlJumpHelper.jumpTo(host, route);
            assertNull(route, shadowOf(host).getNextStartedActivity());
        }

        H5UrlJumpHelper.jumpTo(host, "renrenkan://copyContent_LHB2024");
        assertEquals("LHB2024", Utils.getClipboardContent(host));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        List<Intent> heard = heard(Arrays.stream(BROADCASTS).map(row -> row[1].split(":")[0]).distinct().toArray(String[]::new));
        for (String[] row : BROADCASTS) {
            heard.clear();
            Activity page = host();
            H5UrlJumpHelper.jumpTo(page, row[0]);
            waitUntil(() -> !heard.isEmpty(), row[0]);
            Intent i = heard.get(0);
            String extra = i.getExtras() == null ? null : i.getExtras().keySet().iterator().next();
            assertEquals(row[0], row[1], i.getAction() + (extra == null ? "" : ":" + extra + "=" + i.getExtras().get(extra)));
            if (row[0].contains("Select_") || row[0].contains("Switch_") || row[0].contains("mineline"))
                assertTrue(row[0] + " closes the page", page.isFinishing());
        }
    }
}
