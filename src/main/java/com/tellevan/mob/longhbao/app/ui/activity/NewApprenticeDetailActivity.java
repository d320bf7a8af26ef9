/*
 * Shows one apprentice's detail screen. The apprentice id arrives as the "id" intent extra and is
 * posted, together with the current user's uid, to APPRENTICE_DETAIL. The callback fills a header
 * (nickname, round avatar, and today's and yesterday's contribution shown as a currency amount)
 * and hands the returned list to ApprenticeDetailListAdapter. Views are looked up by id in
 * initView, which must run before initData's callback touches them.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.build.base.http.resp.CommonObjResp;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.income.ApprenticeDetailListAdapter;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ApprenticeDetailBean;
import com.tellevan.mob.longhbao.app.http.NewHttpUrl;
import com.tellevan.mob.longhbao.app.http.request.ApprenticeDetailReq;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.ActivityApprenticeDetailBinding;
import com.tellevan.mob.longhbao.utils.FontUtils;
import com.tellevan.mob.longhbao.utils.TextSpannable;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

public class NewApprenticeDetailActivity extends AppBaseToolbarNoPresenterActivity<ActivityApprenticeDetailBinding> {
    /**
     * These view fields are assigned in initView and used only inside the network callback.
     */
    private TextView detail_jrgx;
    private TextView detail_zrgx;
    private ApprenticeDetailListAdapter adapter;
    private RecyclerView detail_recycle;
    private TextView rank_nick;
    private ImageView rank_avator;
    /**
     * The "" default is replaced by null when the activity was started without an "id" extra,
     * because getStringExtra returns null for absent keys.
     */
    private String apprenticeId = "";

    @Override
    public ActivityApprenticeDetailBinding getBinding() {
        // The id is read in getBinding because that runs before initData builds the request that
        // needs it.
        apprenticeId = getIntent().getStringExtra("id");
        return ActivityApprenticeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        showBack();
        rootBinding.baseToolbar.title.setText("徒弟详情");
        detail_jrgx = findViewById(R.id.detail_jrgx);
        detail_zrgx = findViewById(R.id.detail_zrgx);
        rank_nick = findViewById(R.id.rank_nick);
        rank_avator = findViewById(R.id.rank_avator);
        detail_recycle = findViewById(R.id.detail_recycle);
        // A vertical linear list holds the detail rows. The adapter starts empty and is filled by
        // setNewData once the response arrives.
        detail_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ApprenticeDetailListAdapter();
        detail_recycle.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ApprenticeDetailReq req = new ApprenticeDetailReq(User.get().getUid(), apprenticeId);
        HttpImpl.postJson(NewHttpUrl.APPRENTICE_DETAIL)
                .request(new JRequest(req))
                .enqueue(new RequestCallback<CommonObjResp<ApprenticeDetailBean>>() {
                    @Override
                    public void onResponse(CommonObjResp<ApprenticeDetailBean> response) {
                        // Only an err_code of exactly "200" updates the screen. Other codes leave
                        // the header and list as they were.
                        if (response != null && response.err_code.equals("200")) {
                            if (response.data.apprentice != null) {
                                // Prefixing "" turns a null nickname into the text "null" instead
                                // of passing null to setText. The avatar URL below uses the same
                                // prefix.
                                rank_nick.setText("" + response.data.apprentice.nickname);
                                //头像，姓名，今日，昨日贡献
                                Glide.with(NewBaseApp.getApp())
                                        .load("" + response.data.apprentice.headimgurl)
                                        .circleCrop()
                                        .into(rank_avator);
                                // The amount is drawn as a smaller "¥" at 14 followed by the value
                                // from FontUtils.getMoney at 21. Today's value goes to
                                // detail_jrgx, and the next block puts yesterday's into
                                // detail_zrgx.
                                TextSpannable.create()
                                        .append(new TextSpannable.Builder()
                                                .text("¥")
                                                .textSize(14))
                                        .append(new TextSpannable.Builder()
                                                .textSize(21)
                                                .text(FontUtils.getMoney(response.data.apprentice.todayDeduct)))
                                        .into(detail_jrgx);
                                TextSpannable.create()
                                        .append(new TextSpannable.Builder()
                                                .text("¥")
                                                .textSize(14))
                                        .append(new TextSpannable.Builder()
                                                .textSize(21)
                                                .text(FontUtils.getMoney(response.data.apprentice.yesterdayDeduct)))
                                        .into(detail_zrgx);
                            }
                            // The list is set even when the apprentice header is null, so a
                            // response with rows but no apprentice still fills the list.
                            adapter.setNewData(response.data.getList());
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        // Errors are only logged, and the screen keeps whatever it showed before.
                        Logger.e("徒弟详情Err:" + e.getMessage());
                    }
                });
    }
}
