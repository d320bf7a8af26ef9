package com.tellevan.mob.longhbao;

import static com.tellevan.mob.longhbao.Views.texts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, not a test (README "Start"; run with {@code mvn -q test -Dtest=StartApp}): the backend stand-in is up and
 * the app's settings point at it, the user grants what the splash asks for, and the app starts from its launcher
 * intent as Android starts it. Prints the screen that is up with its visible texts and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("backend stand-in: " + backend.url());
        Activity screen = startApp();
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until, "the screen to settle");

        View root = screen.getWindow().getDecorView();
        System.out.println("screen up: " + screen.getClass().getName());
        System.out.println("texts: " + texts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            System.out.println("dialog up: " + dialog.getClass().getSimpleName() + " " + texts(dialogRoot));
        }

        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        if (dialogRoot != null) {
            canvas.drawColor(0x80000000);
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
