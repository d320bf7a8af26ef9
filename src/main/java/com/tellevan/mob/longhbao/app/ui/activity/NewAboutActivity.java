/*
 * Shows the About screen. After the toolbar is set up, it posts the current user's uid to the
 * ABOUT_US endpoint and fills four text rows from the returned ConnectUsBean. Each row is built
 * from a label part and a value part. The three contact rows are shown only when their value is
 * non-empty, and each shown row gets a copy-to-clipboard button. All UI work happens in the
 * request callback, so the screen shows only the static toolbar title until the response arrives.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Utils;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ConnectUsBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.UidReq;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.ActivityAboutBinding;
import com.tellevan.mob.longhbao.utils.TextSpannable;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.utils.ToastUtil;

/**
 * Uses the base toolbar activity with no presenter. The base class inflates the layout via
 * getBinding and calls initView and initData, and it exposes rootBinding for the toolbar and
 * binding for the content.
 */
public class NewAboutActivity extends AppBaseToolbarNoPresenterActivity<ActivityAboutBinding> {
    @Override
    public ActivityAboutBinding getBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        showBack();
        rootBinding.baseToolbar.title.setText(getText(R.string.about_title));
    }

    @Override
    public void initData() {
        // The request body carries only the stored uid, so the content shown depends on the
        // logged-in user.
        UidReq req = new UidReq(User.get().getUid());
        HttpImpl.postJson(NewHttpUrl.ABOUT_US)
                .request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<ConnectUsBean>>() {
                    @Override
                    public void onResponse(CommonObjResp<ConnectUsBean> response) {
                        // Rows are filled only when err_code is exactly the string "200" and data
                        // is present. On any other code the views keep their layout defaults and
                        // no toast appears.
                        if (response.err_code.equals("200") && response.data != null) {
                            // Every row follows the same pattern: the label text (here datetext)
                            // is drawn at 14 in grey #666666, and the value (date) is appended
                            // right after it at 16 in the darker #202020. For example, a label
                            // "Updated:" with the value "today" renders as one TextView reading
                            // "Updated:today", with two sizes.
                            TextSpannable.create()
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.datetext)
                                            .textSize(14)
                                            .textColor(Color.parseColor("#666666")))
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.date)
                                            .textSize(16)
                                            .textColor(Color.parseColor("#202020")))
                                    .into(binding.aboutTimeTv);
                            TextSpannable.create()
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.qqtext)
                                            .textSize(14)
                                            .textColor(Color.parseColor("#666666")))
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.qq)
                                            .textSize(16)
                                            .textColor(Color.parseColor("#202020")))
                                    .into(binding.aboutKfqqTv);
                            // This row pairs swqqtext with swqq and goes into aboutSwqqTv. Its
                            // visibility is controlled below through swLl, not through the
                            // TextView itself.
                            TextSpannable.create()
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.swqqtext)
                                            .textSize(14)
                                            .textColor(Color.parseColor("#666666")))
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.swqq)
                                            .textSize(16)
                                            .textColor(Color.parseColor("#202020")))
                                    .into(binding.aboutSwqqTv);
                            // The WeChat row follows the same label/value pattern, and wxLl below
                            // decides whether it shows.
                            TextSpannable.create()
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.wxtext)
                                            .textSize(14)
                                            .textColor(Color.parseColor("#666666")))
                                    .append(new TextSpannable.Builder()
                                            .text(response.data.wx)
                                            .textSize(16)
                                            .textColor(Color.parseColor("#202020")))
                                    .into(binding.aboutWxtextTv);

                            // The date row has no visibility check, so it is always shown. The
                            // three contact rows each hide their whole container when the value is
                            // null or "". For example, if qq is "", kfqqLl becomes GONE and its
                            // copy button never gets a listener.
                            if (!TextUtils.isEmpty(response.data.qq)) {
                                binding.kfqqLl.setVisibility(View.VISIBLE);
                                binding.aboutCopyKf.setOnClickListener(view -> {
                                    // The lambda reads response.data.qq at click time from the
                                    // captured response. It copies the raw value, not the
                                    // label-plus-value text, using the application context.
                                    Utils.copyString(response.data.qq, NewBaseApp.getApp());
                                    ToastUtil.showToast(NewBaseApp.getApp(), "复制成功");
                                });
                            } else {
                                binding.kfqqLl.setVisibility(View.GONE);
                            }
                            // The same show-or-hide rule applies to swqq. Its copy button is
                            // aboutCopySw.
                            if (!TextUtils.isEmpty(response.data.swqq)) {
                                binding.swLl.setVisibility(View.VISIBLE);
                                binding.aboutCopySw.setOnClickListener(view -> {
                                    Utils.copyString(response.data.swqq, NewBaseApp.getApp());
                                    ToastUtil.showToast(NewBaseApp.getApp(), "复制成功");
                                });
                            } else {
                                binding.swLl.setVisibility(View.GONE);
                            }
                            // The same show-or-hide rule applies to wx. Its copy button is
                            // aboutCopyWx.
                            if (!TextUtils.isEmpty(response.data.wx)) {
                                binding.wxLl.setVisibility(View.VISIBLE);
                                binding.aboutCopyWx.setOnClickListener(view -> {
                                    Utils.copyString(response.data.wx, NewBaseApp.getApp());
                                    ToastUtil.showToast(NewBaseApp.getApp(), "复制成功");
                                });
                            } else {
                                binding.wxLl.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        // Transport failures surface only as a toast with the exception message.
                        // No row is changed.
                        ToastUtil.showToast(NewBaseApp.getApp(), e.getMessage());
                    }
                });
    }


}
