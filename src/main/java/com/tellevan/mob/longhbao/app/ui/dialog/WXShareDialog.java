/*
 * Shows a bottom share sheet that offers either two targets or four, chosen by a constructor flag.
 * Each target click is passed to a caller callback together with this dialog and a channel key.
 * The callback decides what to share and whether to close the dialog; only the close icon
 * dismisses it here. The constructor's initData toggles between the two layouts, so initView must
 * already have found the views.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.build.base.dialog.BaseDialog;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.callback.ShareToCallback;

public class WXShareDialog extends BaseDialog {
    /**
     * Receives each share choice. When it is null, target clicks do nothing.
     */
    private ShareToCallback.ShareToCallForDialog callback;

    private ConstraintLayout share_root;

    private LinearLayout only_weixin_ll;

    private LinearLayout only_share_pyq_ll;
    private LinearLayout only_share_wx_ll;

    private LinearLayout all_platform_ll;
    private LinearLayout all_share_pyq_ll;
    private LinearLayout all_share_wx_ll;
    private LinearLayout all_share_qq_ll;
    private LinearLayout all_share_qzone_ll;
    private ImageView    dialog_close;

    /**
     * True selects the four-target group on the window_background colour; false selects the
     * two-target group on white.
     */
    private boolean isShowQQqZONE;


    public WXShareDialog(Context context, boolean isShowQQqZONE, ShareToCallback.ShareToCallForDialog callbackFor) {
        super(context);
        this.isShowQQqZONE = isShowQQqZONE;
        animStyle(R.style.dialog_anim_bottom);
        gravity(Gravity.BOTTOM);
        callback = callbackFor;
        initData();
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_weixin_share;
    }

    @Override
    public void initView() {
        share_root = findViewById(R.id.share_root);
        only_weixin_ll = findViewById(R.id.only_weixin_ll);
        only_share_pyq_ll = findViewById(R.id.only_share_pyq_ll);
        only_share_wx_ll = findViewById(R.id.only_share_wx_ll);
        all_platform_ll = findViewById(R.id.all_platform_ll);
        all_share_pyq_ll = findViewById(R.id.all_share_pyq_ll);
        all_share_wx_ll = findViewById(R.id.all_share_wx_ll);
        all_share_qq_ll = findViewById(R.id.all_share_qq_ll);
        all_share_qzone_ll = findViewById(R.id.all_share_qzone_ll);
        dialog_close = findViewById(R.id.dialog_close);
        // Every clickable view routes to this dialog's onClick, which switches on the view id.
        dialog_close.setOnClickListener(this);
        only_share_pyq_ll.setOnClickListener(this);
        only_share_wx_ll.setOnClickListener(this);
        all_share_pyq_ll.setOnClickListener(this);
        all_share_wx_ll.setOnClickListener(this);
        all_share_qq_ll.setOnClickListener(this);
        all_share_qzone_ll.setOnClickListener(this);
    }

    public void initData() {
        // Exactly one of the two target groups is visible at a time.
        if (isShowQQqZONE) {
            share_root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_background));
            only_weixin_ll.setVisibility(View.GONE);
            all_platform_ll.setVisibility(View.VISIBLE);
        } else {
            share_root.setBackgroundColor(Color.WHITE);
            only_weixin_ll.setVisibility(View.VISIBLE);
            all_platform_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            // The wx and pyq buttons exist in both groups and map to the same key, so the callback
            // sees one key per channel whichever group is shown.
            case R.id.only_share_wx_ll:
            case R.id.all_share_wx_ll:
                if (callback != null) {
                    // Passing the dialog lets the callback dismiss it after sharing, because this
                    // branch leaves it open.
                    callback.toShare( WXShareDialog.this, "weixin");
                }
                break;
            case R.id.only_share_pyq_ll:
            case R.id.all_share_pyq_ll:
                if (callback != null) {
                    callback.toShare( WXShareDialog.this, "weixintmline");
                }
                break;
            // The qq and qzone buttons exist only in the four-target group, so these keys arrive
            // only when the flag was true.
            case R.id.all_share_qq_ll:
                if (callback != null) {
                    callback.toShare( WXShareDialog.this, "qq");
                }
                break;
            case R.id.all_share_qzone_ll:
                if (callback != null) {
                    callback.toShare( WXShareDialog.this, "qzone");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // Only delegates to the base show.
        super.show();
    }
}
