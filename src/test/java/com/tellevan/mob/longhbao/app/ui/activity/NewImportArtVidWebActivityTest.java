package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.app.ui.activity.NewWebContentActivityTest.title;
import static com.tellevan.mob.longhbao.app.ui.activity.NewWebContentActivityTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class NewImportArtVidWebActivityTest extends AppTest {

    private Activity host() {
        return Robolectric.buildActivity(NewWebContentActivity.class,
                new Intent().putExtra("url", backend.url() + "/h5/upload.html")).setup().get();
    }

    /** The user follows a link in the page to {@code url}; returns whether the upload button shows there. */
    private static boolean uploadShownAt(Activity a, String url) {
        WebView view = web(a);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a.findViewById(R.id.import_startupload).isShown();
    }

    @Test
    public void anArticleFoundThroughImportArtIsUploaded() {
        Activity host = host();
        mobile(web(host)).importArt("https://weixin.sogou.com/weixin?type=2&query=龙虎");
        Activity imp = startedFrom(host);
        assertTrue(imp instanceof NewImportArtVidWebActivity);
        assertEquals("https://weixin.sogou.com/weixin?type=2&query=龙虎", shadowOf(web(imp)).getLastLoadedUrl());
        assertFalse(uploadShownAt(imp, "https://weixin.sogou.com/weixin?type=2&query=龙虎"));
        assertEquals("搜索公众号文章", title(imp).getText().toString());

        String article = "https://mp.weixin.qq.com/s?__biz=MzA5&mid=2650&idx=1";
        assertTrue(uploadShownAt(imp, article));
        assertEquals("公众号文章详情", title(imp).getText().toString());
        imp.findViewById(R.id.import_startupload).performClick();
        waitUntil(imp::isFinishing, "the screen closed after the upload");
        assertEquals(Collections.singletonList(article), backend.uploads());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        mobile(web(host)).importArt("https://weixin.sogou.com");
        Activity again = startedFrom(host);
        assertTrue(uploadShownAt(again, article));
        again.findViewById(R.id.import_startupload).performClick();
        waitUntil(() -> "该文章已上传,正在审核".equals(ShadowToast.getTextOfLatestToast()), "the server's refusal");
        assertFalse(again.isFinishing());
    }

    @Test
    public void theUploadButtonShowsOnlyOnAVideoOrAMatchingPage() {
        Activity host = host();
        mobile(web(host)).importVideo("https://m.v.qq.com/search.html?keyWord=a");
        Activity video = startedFrom(host);
        assertFalse(uploadShownAt(video, "https://m.v.qq.com/search.html?keyWord=a"));
        assertTrue(uploadShownAt(video, "https://m.v.qq.com/x/m/play?cid=mzc00200&vid=k0045abcd12"));
        assertFalse(uploadShownAt(video, "https://m.v.qq.com/x/m/play?cid=mzc00200&vid=k0045"));
        assertTrue(uploadShownAt(video, "https://v.qq.com/x/cover/mzc00200/k0045abcd12.html"));
        assertFalse(uploadShownAt(video, "https://mp.weixin.qq.com/s?__biz=MzA5"));

        mobile(web(host)).importAV("{\"url\":\"https://m.example.com/\",\"type\":\"other\",\"title\":\"导入\","
                + "\"regulars\":[\"https://m\\\\.example\\\\.com/a/(\\\\d+)\"]}");
        Activity other = startedFrom(host);
        assertEquals("导入", title(other).getText().toString());
        assertFalse(uploadShownAt(other, "https://m.example.com/list"));
        assertTrue(uploadShownAt(other, "https://m.example.com/a/1024"));
    }
}
