/*
 * Binds one ranking row per RankingSelf: a rank badge or number, the nickname, a value chosen by
 * the type string, and a circular avatar. The first three adapter positions show medal images from
 * res, and later positions show their 1-based rank as text.
 */
package com.tellevan.mob.longhbao.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.RankingBean;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.brvahadapter.BaseQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * @describe 排行榜适配器
 */
public class RankListAdapter extends BaseQuickAdapter<RankingBean.RankingSelf, BaseViewHolder> {

    /**
     * Set at construction. Only money and apprentice change the value text; any other string
     * leaves the text as the recycled row had it.
     */
    private String type;

    public RankListAdapter(String type) {
        super(R.layout.item_ranklist, new ArrayList<RankingBean.RankingSelf>());
        this.type = type;
    }

    /**
     * Indexed directly by adapter positions 0 to 2, so it must keep exactly three entries for the
     * top-three branch.
     */
    private int[] res = new int[]{R.mipmap.rank_1, R.mipmap.rank_2, R.mipmap.rank_3};

    @Override
    protected void convert(final BaseViewHolder helper, RankingBean.RankingSelf item) {
        int position = helper.getAdapterPosition();
        TextView pm_tv = helper.getView(R.id.item_rank_pm_tv);
        ImageView pm_iv = helper.getView(R.id.item_rank_pm_iv);
        TextView name = helper.getView(R.id.item_rank_pm_nick);
        TextView ext = helper.getView(R.id.item_rank_pm_text);
        if (position == 0 || position == 1 || position == 2) {
            pm_tv.setVisibility(View.GONE);
            pm_iv.setVisibility(View.VISIBLE);
            pm_iv.setImageResource(res[position]);
        } else {
            pm_tv.setVisibility(View.VISIBLE);
            pm_iv.setVisibility(View.GONE);
            // Rank text is position plus one, so position 4 shows 5.
            pm_tv.setText((position + 1) + "");
        }
        name.setText(item.nickname + "");
        if (type.equals("money")) {
            // An empty or null remain_money shows 0元 instead of calling FontUtils.getMoney.
            ext.setText((TextUtils.isEmpty(item.remain_money) ? "0" : FontUtils.getMoney(item.remain_money) + "") + "元");
        } else if (type.equals("apprentice")) {
            ext.setText(item.apprenticeNum + "个");
        }
        ImageView avator = helper.getView(R.id.item_rank_pm_avator);
        Glide.with(NewBaseApp.getApp()).load(item.headimgurl + "").circleCrop().into(avator);
    }


}
