package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * 系统样式的确认框：标题（可着色）、内容、"取消"和一个确定按钮。
 * 确定按钮不会自动关闭，由 {@link AlertDlgInterface} 自行 dismiss。
 */
public class NativeDlg {

    private final Context context;
    private CharSequence title;
    private String msg;
    private String okText;
    private AlertDlgInterface okListener;
    private AlertDialog dialog;

    private NativeDlg(Context context) {
        this.context = context;
    }

    public static NativeDlg create(Context context) {
        return new NativeDlg(context);
    }

    public NativeDlg title(String title, int color) {
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.title = s;
        return this;
    }

    public NativeDlg msg(String msg) {
        this.msg = msg;
        return this;
    }

    public NativeDlg okClickListener(String text, AlertDlgInterface l) {
        this.okText = text;
        this.okListener = l;
        return this;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton(okText, null)
                .create();
        dialog.show();
        // 替换默认的点击即关闭，交给回调处理
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onClick(this, v);
            } else {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface AlertDlgInterface {
        void onClick(NativeDlg dlg, View v);
    }
}
