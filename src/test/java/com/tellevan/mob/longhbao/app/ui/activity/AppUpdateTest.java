package com.tellevan.mob.longhbao.app.ui.activity;

import static com.tellevan.mob.longhbao.Views.tap;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellevan.mob.longhbao.AppTest;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.AppUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

public class AppUpdateTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

    @Before
    public void newerVersionOnTheServer() {
        loginAs("小明");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.config().allApp.new_version = "1.0.1";
        backend.config().allApp.is_download = true;
    }

    private Dialog checkUpdate() {
        NewSettingActivity set = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        tap(set, "检查更新");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog, "the update dialog");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("v1.0.1", ((TextView) dialog.findViewById(R.id.version_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.version_content)).getText().toString());
        return dialog;
    }

    /** The installer the app starts last, for the file it hands over. */
    private Intent installer() {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        return i;
    }

    @Test
    public void optionalUpdateDownloadsThroughTheDownloadManagerThenInstalls() {
        Dialog dialog = checkUpdate();
        assertTrue(dialog.findViewById(R.id.dismiss).isShown());
        dialog.findViewById(R.id.version_commit).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(backend.config().allApp.download_url), shadowOf(request).getUri());
        String name = shadowOf(request).getDestination().getLastPathSegment();
        assertTrue(name, name.matches("1\\.0\\.1龙虎宝\\d+\\.apk"));

        // the download service finishes it
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(getMainLooper()).idle();
        assertEquals(name, installer().getData().getLastPathSegment());
    }

    @Test
    public void forcedUpdateDownloadsInAppWithProgressLogsOutAndInstalls() throws Exception {
        backend.config().allApp.is_must = true;
        byte[] apk = new byte[300_000];
        apk[7] = 42;
        backend.putFile("longhbao.apk", apk);
        Dialog dialog = checkUpdate();
        assertEquals(View.GONE, dialog.findViewById(R.id.dismiss).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.version_commit).performClick();

        ProgressBar progress = dialog.findViewById(R.id.version_progress);
        waitUntil(() -> progress.getProgress() == 100, "the download finished");
        assertTrue(dialog.isShowing());
        assertFalse(User.get().isLogin());
        File file = new File(app.getExternalFilesDir("download"), "龙虎宝.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        installer();

        // again without external storage: into the app's own files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        dialog.findViewById(R.id.version_commit).performClick();
        File inApp = new File(app.getFilesDir(), "download/龙虎宝.apk");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the second download");
        assertArrayEquals(apk, Files.readAllBytes(inApp.toPath()));
        installer();
    }

    @Test
    public void thePageDownloadsAnApk() {
        NewWebContentActivity web = Robolectric.buildActivity(NewWebContentActivity.class,
                new Intent(app, NewWebContentActivity.class).putExtra("url", backend.url() + "/page.html")).setup().get();
        mobile(web.findViewById(R.id.webcontent_web)).downloadApk(backend.fileUrl("game.apk"));

        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(backend.fileUrl("game.apk")), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().getLastPathSegment().matches("app\\d+\\.apk"));
    }
}
