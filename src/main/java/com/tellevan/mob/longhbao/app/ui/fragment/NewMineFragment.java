/*
 * Builds a personal-center screen: a header view with avatar, nickname, invite code and income
 * figures, above a pull-to-refresh list whose rows are rebuilt from a MineModel. initData wires
 * the list and header, then either renders a model cached in User or requests one. Pull-to-refresh
 * and the two registered broadcast tags both go through refresh, whose result is stored in
 * mineData and passed to setData. setData rebuilds the rows when isM is false and then calls
 * headData, which fetches the header figures in a separate request and also runs on every
 * onResume. User is the shared store: header text is read from it and the total money figure is
 * written back to it.
 */
package com.tellevan.mob.longhbao.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.build.base.common.BaseNoPresenterFragment;
import com.build.base.drawable.Ripple;
import com.build.base.utils.Logger;
import com.build.base.utils.Utils;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.MoreItem;
import com.tellevan.mob.longhbao.app.adapter.mine.MineBannerItem;
import com.tellevan.mob.longhbao.app.adapter.mine.MineContentAdapter;
import com.tellevan.mob.longhbao.app.adapter.mine.MineLinItem;
import com.tellevan.mob.longhbao.app.adapter.mine.MineShareItem;
import com.tellevan.mob.longhbao.app.adapter.mine.MineTopItem;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.callback.BaseHttpCall;
import com.tellevan.mob.longhbao.app.helper.CheckHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.FragmentMineBinding;
import com.tellevan.mob.longhbao.databinding.LayoutMineHeadBinding;
import com.tellevan.mob.longhbao.utils.FontUtils;
import com.tellevan.mob.longhbao.utils.TextSpannable;
import com.tellevan.mob.longhbao.utils.glide.GlideCircleBorderTransform;

import fz.build.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewMineFragment extends BaseNoPresenterFragment<FragmentMineBinding> {

    private MineContentAdapter adapter;
    private List<MoreItem> data;
    private LayoutMineHeadBinding headBinding;
    /**
     * Last model rendered: either the copy cached in User or the result of the latest successful
     * refresh.
     */
    private MineModel mineData;

    @Override
    public FragmentMineBinding getBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Registers for exactly the two tags that onSafeReceiv checks, so each broadcast leads to
        // a full refresh.
        regBroadcastRecv("act_click_sign_in_update_money", "act_bind_parent_suc");
        binding.mineRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        binding.mineRefresh.setColorSchemeColors(ContextCompat.getColor(NewBaseApp.getApp(), R.color.colorPrimary));
        data = new ArrayList<>();
        adapter = new MineContentAdapter(data);
        binding.mineRecycle.setAdapter(adapter);
        // Keeps the header visible while the list is still empty, for example before the first
        // response arrives.
        adapter.setHeaderWithEmptyEnable(true);
        // headBinding must be inflated before initHead runs, because initHead dereferences every
        // view on it.
        headBinding = LayoutMineHeadBinding.inflate(getLayoutInflater());
        initHead();
        adapter.setHeaderView(headBinding.getRoot());
        mineData = User.get().getMineData();
        // A cached model is drawn at once without a network call; a later pull-to-refresh still
        // fetches fresh data.
        if (mineData != null){
            setData(false,mineData);
        }else{
            refresh(false);
        }
        binding.mineRefresh.setOnRefreshListener(() -> refresh(false));
    }

    private void initHead() {
        headBinding.mineM1.setOnClickListener(this);
        headBinding.mineM2.setOnClickListener(this);
        headBinding.mineM3.setOnClickListener(this);

        Glide.with(mContext)
                .load(User.get().getHeadImg())
                .transform(new GlideCircleBorderTransform(1, -1)).into(headBinding.mineAvator);
        headBinding.mineNickname.setText(User.get().getNickName());

        // Paints a vertical two-colour gradient with three rounded corners; the bottom-left corner
        // is left square.
        Ripple.with(NewBaseApp.getApp())
                .topLeftRadius(9.0f)
                .topRightRadius(9.0f)
                .bottomRightRadius(9.0f)
                .colors(new String[]{"#FFD063", "#FFA300"})
                .defaultRipple()
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .into(headBinding.mineInvite);

        // Both spans copy the same invite code, so tapping either the label or the underlined code
        // does the same thing.
        TextSpannable
                .create()
                .append(new TextSpannable
                        .Builder()
                        .text("ID：")
                        .click((s, view) -> {
                            Utils.copyString(User.get().getUserInviteCode(), NewBaseApp.getApp());
                            ToastUtil.showToastCenter(NewBaseApp.getApp(), "复制成功");
                        }))
                .append(new TextSpannable
                        .Builder()
                        .text(User.get().getUserInviteCode() + "")
                        .underLine()
                        .click((s, view) -> {
                            Utils.copyString(User.get().getUserInviteCode(), NewBaseApp.getApp());
                            ToastUtil.showToastCenter(NewBaseApp.getApp(), "复制成功");
                        })).into(headBinding.mineInvite);

        // With no parent code cached, myData is called and the callback reads the code from User
        // again, showing the placeholder text if it is still empty.
        if (TextUtils.isEmpty(User.get().getUserPinviteCode())) {
            CustomHttpReq.myData(bean -> headBinding.minePinvite.setText("师傅ID：" + (TextUtils.isEmpty(User.get().getUserPinviteCode()) ? "无" : User.get().getUserPinviteCode())));
        } else {
            headBinding.minePinvite.setText("师傅ID：" + User.get().getUserPinviteCode());
        }

        // One listener is shared, so the settings icon and the avatar open the same route.
        View.OnClickListener listener = view -> H5UrlJumpHelper.jumpTo("renrenkan://userset");

        headBinding.mineSet.setOnClickListener(listener);
        headBinding.mineAvator.setOnClickListener(listener);
    }

    /**
     * isM is only passed through to setData; false rebuilds the list rows.
     */
    public void refresh(boolean isM) {
        CustomHttpReq.mineData(new BaseHttpCall.MineCenterCall() {

            @Override
            public void mineCenter(MineModel model) {
                // A response that arrives after the fragment has been detached is dropped, so no
                // views are touched.
                if (isDetached()){return;}
                mineData = model;
                setData(isM,model);
                // The spinner is stopped on both the success path and the error path, so a failed
                // request does not leave it spinning.
                if (binding.mineRefresh != null) {
                    binding.mineRefresh.setRefreshing(false);
                }
            }

            @Override
            public void mineErr(String msg) {
                if (isDetached()){return;}
                if (binding.mineRefresh != null) {
                    binding.mineRefresh.setRefreshing(false);
                }
            }
        });
    }


    private void setData(boolean isM,MineModel model) {
        if (!isM) {
            // Clears the old rows before adding new ones, so repeated refreshes do not stack. For
            // example, 5 rows become 0 and are then re-added from the model.
            if (data != null && data.size() > 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            // Banner and share rows are added only when their lists are non-empty. The top row is
            // always added, so the order is banner, share, top, then the menu rows.
            if (model.getAd().size() > 0) {
                adapter.addData(new MineBannerItem(model.getAd()));
            }

            if (model.getButton().size() > 0) {
                adapter.addData(new MineShareItem(model.getButton()));
            }

            adapter.addData(new MineTopItem(model.getMenu()));

            // Each entry returned by the check becomes one row, in the same order.
            List<MineModel.MineMenu> list = CheckHelper.checkMineMenuList(2, model.getMenu());
            for (int i = 0; i < list.size(); i++) {
                adapter.addData(new MineLinItem(list.get(i)));
            }
        }
        // The header is refreshed whatever the value of isM.
        headData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // m1 deliberately has no break and falls through to m2, so both open the same route.
        switch (v.getId()) {
            //累计收益
            case R.id.mine_m1:
                //我的余额
            case R.id.mine_m2:
                H5UrlJumpHelper.jumpTo("renrenkan://incomeDetail");
                break;
            //我的师徒
            case R.id.mine_m3:
                H5UrlJumpHelper.jumpTo("renrenkan://incomeIndex_2");
                break;
        }
    }

    /**
     * Fetches the header figures and renders each one as a clickable span with its own font.
     */
    public void headData() {
        CustomHttpReq.incomeListHeadData(data -> {

            // The two money figures open one route and the apprentice count opens the other.
            TextSpannable.OnClickSpanListener toIncomeDetail = (s, view) -> H5UrlJumpHelper.jumpTo("renrenkan://incomeDetail");
            TextSpannable.OnClickSpanListener toApprentices = (s, view) -> H5UrlJumpHelper.jumpTo("renrenkan://incomeIndex_2");

            TextSpannable
                    .create()
                    .setFont(true)
                    .append(new TextSpannable
                            .Builder()
                            .text(FontUtils.getMoney(data.todayIncome))
                            .click(toIncomeDetail)).into(headBinding.mineTodaymoney);

            TextSpannable
                    .create()
                    .setFont(true)
                    .append(new TextSpannable
                            .Builder()
                            .text(FontUtils.getMoney(data.remain_money))
                            .click(toIncomeDetail)).into(headBinding.mineYueM);

            TextSpannable
                    .create()
                    .setFont(true)
                    .append(new TextSpannable
                            .Builder()
                            .text(data.totalApprentice + "")
                            .click(toApprentices)).into(headBinding.mineMyapprentice);

            // The total is stored in User rather than shown here.
            User.get().setTotalMoney(data.total_money);
            // Passes today's income and today's apprentice count to the adapter for its small
            // titles.
            if (adapter != null) {
                adapter.setSmalltitleData(data.todayIncome, data.todayApprentice);
            }
        });


        // Uses the same parent-code lookup as initHead, so the label is refreshed each time the
        // header is.
        if (TextUtils.isEmpty(User.get().getUserPinviteCode())) {
            CustomHttpReq.myData(bean -> headBinding.minePinvite.setText("师傅ID：" + (TextUtils.isEmpty(User.get().getUserPinviteCode()) ? "无" : User.get().getUserPinviteCode())));
        } else {
            headBinding.minePinvite.setText("师傅ID：" + User.get().getUserPinviteCode());
        }
    }


    @Override
    protected void onSafeReceiv(Context context, Intent data, String tag) {
        super.onSafeReceiv(context, data, tag);
        // Any other tag is ignored here after the base class has handled it.
        if(tag.equals("act_click_sign_in_update_money")||
                tag.equals("act_bind_parent_suc")){
            Logger.e("======更新个人中心数据===");
            refresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the header figures reload on resume; the list rows stay as they were.
        headData();
    }
}
