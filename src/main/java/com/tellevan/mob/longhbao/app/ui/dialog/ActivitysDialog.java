/*
 * Shows a centered, wrap-content promotional image dialog whose picture is fetched with Glide from
 * the given image URL and sized to the loaded drawable's intrinsic dimensions. URLs containing
 * ".gif" or ".GIF" take the animated GIF path, and every other URL is loaded as a plain drawable
 * with disk caching turned off. Tapping the image opens the link when it is non-empty and then
 * dismisses the dialog. The close button only dismisses. Any dismissal goes through the dismiss
 * listener, which reports to the optional callback with code 0.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.build.base.dialog.BaseDialog;
import com.build.base.dialog.DialogDismissCallback;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;

public class ActivitysDialog extends BaseDialog {

    private String act_img;
    private String act_link;
    private ImageView iv_img, iv_close;
    private DialogDismissCallback.BaseDialogCall callback;

    public ActivitysDialog(Context context, String img, String link, DialogDismissCallback.BaseDialogCall callback) {
        super(context);
        this.act_img = img;
        this.act_link = link;
        this.callback = callback;
        gravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        width(WindowManager.LayoutParams.WRAP_CONTENT);
        height(WindowManager.LayoutParams.WRAP_CONTENT);
        // initData dereferences iv_close and iv_img, so initView must already have bound them by
        // this point or the listener setup throws a NullPointerException.
        initData();
    }

    @Override
    public void initView() {
        iv_img = findViewById(R.id.d_activity_iv);
        iv_close = findViewById(R.id.d_close);
    }

    public void initData() {
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        // A null or empty image URL skips loading entirely. The click handlers below are still
        // attached, so tapping the unloaded image still dismisses.
        if (!TextUtils.isEmpty(act_img)) {
            // This is a plain substring match, so "a.gif?x=1" also takes the GIF path, while a
            // mixed-case ".Gif" falls to the plain-drawable branch.
            if (act_img.contains(".gif") || act_img.contains(".GIF")) {
                Glide.with(NewBaseApp.getApp()).asGif().load(act_img).into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @NonNull Transition<? super GifDrawable> transition) {
                        // A GifDrawable handed to a custom target does not animate until start()
                        // is called, so without this only a still frame would show.
                        resource.start();
                        setImageSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        iv_img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
            } else {
                // DiskCacheStrategy.NONE makes each showing fetch the image again instead of
                // reusing a disk copy.
                Glide.with(NewBaseApp.getApp()).load(act_img).diskCacheStrategy(DiskCacheStrategy.NONE).into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        setImageSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        iv_img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
        // The link is followed before dismiss(), so the jump is requested while the dialog is
        // still on screen.
        iv_img.setOnClickListener(view -> {
            Logger.e("act_link:" + act_link);
            if (!TextUtils.isEmpty(act_link)) {
                H5UrlJumpHelper.jumpTo(act_link);
            }
            dismiss();
        });
        // Both buttons end in dismiss(), so this listener is where either path reaches the
        // callback, with this dialog and code 0.
        setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.dismissCall(this, 0);
            }
        });

    }

    /**
     * Replaces the view's layout params with fresh LinearLayout params of the given pixel size,
     * for example 600 by 800 for a 600x800 image, overriding any size declared in the layout.
     */
    private void setImageSize(int w, int h) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        iv_img.setLayoutParams(layoutParams);
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_activitys;
    }

}
