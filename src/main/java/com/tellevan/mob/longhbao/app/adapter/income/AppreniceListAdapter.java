/*
 * Binds each MyApprenticeSeri to an apprentice-income row: two amounts formatted by
 * FontUtils.getMoney with a 元 suffix, the nickname, the creation time and an avatar with rounded
 * corners. The list passed to the constructor becomes the adapter's data.
 */
package com.tellevan.mob.longhbao.app.adapter.income;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.mvp.model.MyApprenticeSeri;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.brvahadapter.BaseQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;
import fz.build.utils.ScreenUtil;

import java.util.List;

public class AppreniceListAdapter extends BaseQuickAdapter<MyApprenticeSeri, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MyApprenticeSeri item) {

        helper.setText(R.id.item_appincome_leiji_money, FontUtils.getMoney(item.rewards) + "元");
        helper.setText(R.id.item_appincome_leiji_ticheng, FontUtils.getMoney(item.deduct) + "元");
        helper.setText(R.id.item_appincome_nick, item.nickname + "");
        // created_at is set as is, without the string conversion used for the nickname.
        helper.setText(R.id.item_appincome_time, item.created_at);

        ImageView img = helper.getView(R.id.item_appincome_avator);
        // The corner radius is 4dp converted to pixels for the current context, so it scales with
        // screen density.
        Glide.with(NewBaseApp.getApp()).load(item.headimgurl).transform(new RoundedCorners(ScreenUtil.dip2px(context, 4))).into(img);

    }

    public AppreniceListAdapter(List<MyApprenticeSeri> data) {
        super(R.layout.item_apprentice_income, data);
    }
}
