/*
 * Shows a success message dialog that ignores outside touches; the caller supplies the message
 * text and the listener that receives the single button's click.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.build.base.dialog.DecorDialog;
import com.tellevan.mob.longhbao.R;

public class TiXianSucDialog extends DecorDialog {

    private TextView ok;
    private TextView msgTv;
    private View.OnClickListener listener;
    private String   content;

    public TiXianSucDialog(Activity context, String msg, View.OnClickListener listener) {
        super(context);
        this.content = msg;
        this.listener = listener;
        setContentView(R.layout.dialog_tixian_success);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        msgTv = findViewById(R.id.msg);
        ok = findViewById(R.id.ok);

        // A null or empty message leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(content)) {
            msgTv.setText(content);
        }
        // The click is only forwarded and the dialog does not dismiss itself here, so the listener
        // must be non-null and decides whether to close it.
        ok.setOnClickListener(v -> listener.onClick(v));
    }
}
