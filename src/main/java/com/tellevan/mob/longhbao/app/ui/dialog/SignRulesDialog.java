package com.tellevan.mob.longhbao.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.build.base.dialog.BaseDialog;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.mvp.model.SignDataModel;

import fz.build.utils.ScreenUtil;

/**
 * 签到规则：逐条显示 sginContent 的 title / value。
 */
public class SignRulesDialog extends BaseDialog {

    private LinearLayout list;
    private View know;

    public SignRulesDialog(Context context, SignDataModel data) {
        super(context);
        width((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        if (data.sginContent != null) {
            for (SignDataModel.SignRules rule : data.sginContent) {
                if (!TextUtils.isEmpty(rule.title)) {
                    TextView title = text(context, rule.title, "#333333");
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    list.addView(title);
                }
                if (!TextUtils.isEmpty(rule.value)) {
                    list.addView(text(context, rule.value, "#666666"));
                }
            }
        }
        know.setOnClickListener(v -> dismiss());
    }

    private static TextView text(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    @Override
    public int resLayoutId() {
        return R.layout.dialog_sign_rules;
    }

    @Override
    public void initView() {
        list = findViewById(R.id.sign_rules_list);
        know = findViewById(R.id.sign_rules_know);
    }
}
