package com.tellevan.mob.longhbao.app.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.helper.AndroidJsHelper;
import com.tellevan.mob.longhbao.app.widget.CustomToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NewWebContentActivityTest extends AppTest {

    static WebView web(Activity a) {
        return a.findViewById(R.id.webcontent_web);
    }

    static TextView title(Activity a) {
        return ((CustomToolbar) a.findViewById(R.id.base_toolbar)).title;
    }

    /** A web screen the user is on (the page that calls the bridge). */
    Activity page(String path) {
        return Robolectric.buildActivity(NewWebContentActivity.class,
                new Intent().putExtra("url", backend.url() + path).putExtra("title", "首页")).setup().get();
    }

    @Test
    public void openWebShowsThePageWithItsTitleOrThePagesOwn() {
        Activity host = page("/h5/index.html");
        String url = backend.url() + "/h5/task.html";
        mobile(web(host)).openWeb(url, "任务", true);
        Activity web = startedFrom(host);

        assertTrue(web instanceof NewWebContentActivity);
        assertEquals(url, shadowOf(web(web)).getLastLoadedUrl());
        assertEquals("任务", title(web).getText().toString());
        assertFalse(web.findViewById(R.id.base_toolbar).isShown());
        shadowOf(web(web)).getWebChromeClient().onReceivedTitle(web(web), "页面标题");
        assertEquals("任务", title(web).getText().toString());

        mobile(web(host)).openWeb(url, "");
        Activity untitled = startedFrom(host);
        assertTrue(untitled.findViewById(R.id.base_toolbar).isShown());
        shadowOf(web(untitled)).getWebChromeClient().onReceivedTitle(web(untitled), "页面标题");
        assertEquals("页面标题", title(untitled).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayerWhoseTapReloads() {
        Activity web = page("/h5/task.html");
        WebView view = web(web);
        View err = web.findViewById(R.id.main_weberr);
        String url = backend.url() + "/h5/task.html";
        // a failed load, as WebView reports it: the error, then the (failed) page's end
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        waitUntil(err::isShown, "the error layer");

        view.loadUrl("about:blank");
        err.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // the retry fails too: the loader goes, the error layer takes another tap
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(err.isShown());
        err.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        waitUntil(() -> !err.isShown(), "the error layer gone");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("javascript:configStyle()", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void backFromThePageWalksItsHistoryThenClosesTheScreen() {
        Activity web = page("/h5/task.html");
        WebView view = web(web);
        shadowOf(view).pushEntryToHistory(backend.url() + "/h5/task.html");
        shadowOf(view).pushEntryToHistory(backend.url() + "/h5/task-detail.html");
        mobile(web(web)).goBack();
        waitUntil(() -> shadowOf(view).getGoBackInvocations() == 1, "page history back");
        assertFalse(web.isFinishing());
        mobile(web(web)).onBackPressed();
        waitUntil(web::isFinishing, "the screen closed");
    }

    @Test
    public void thePageSetsItsTitleRightButtonColoursAndLoader() {
        Activity web = page("/h5/task.html");
        AndroidJsHelper mobile = mobile(web(web));
        CustomToolbar toolbar = web.findViewById(R.id.base_toolbar);
        View bar = web.findViewById(R.id.toolbar_root);

        mobile.setTitle("我的任务");
        mobile.setRightTitle("规则", "showRules()");
        mobile.stateBarColors("#FF5500");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的任务", toolbar.title.getText().toString());
        assertEquals("规则", toolbar.right.getText().toString());
        toolbar.right.performClick();
        assertEquals("javascript:showRules()", shadowOf(web(web)).getLastEvaluatedJavascript());
        assertEquals(Color.parseColor("#FF5500"), ((ColorDrawable) bar.getBackground()).getColor());

        mobile.barColors("{\"colors\":[\"#FF5500\",\"#FFAA00\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{Color.parseColor("#FF5500"), Color.parseColor("#FFAA00")},
                ((GradientDrawable) bar.getBackground()).getColors());
        assertEquals(Color.WHITE, toolbar.title.getCurrentTextColor());

        mobile.showLoad("加载中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        mobile.dismissLoad();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        mobile.closeLoading();
        mobile.hideToolbar();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.findViewById(R.id.web_loading).isShown());
        assertFalse(toolbar.isShown());
        mobile.hideAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
