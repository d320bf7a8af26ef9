package com.tellevan.mob.longhbao.app.adapter.tixian;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.bean.TiXianRecordBean;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.brvahadapter.BaseQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 提现记录。statusNum：1 已到账（绿），2 未通过（红，可点"原因"看 remark），其它为审核中（橙）。
 */
public class TiXianRecordAdapter extends BaseQuickAdapter<TiXianRecordBean, BaseViewHolder> {

    public TiXianRecordAdapter() {
        super(R.layout.item_tixian_record, new ArrayList<TiXianRecordBean>());
        addChildClickViewIds(R.id.record_what);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiXianRecordBean item) {
        helper.setText(R.id.record_title, "提现" + FontUtils.getMoney(item.money) + "元");
        helper.setText(R.id.record_time, item.created_at + "");

        TextView info = helper.getView(R.id.record_info);
        info.setText(item.status + "");
        if (item.statusNum == 1) {
            info.setTextColor(Color.parseColor("#4CAF50"));
        } else if (item.statusNum == 2) {
            info.setTextColor(Color.parseColor("#FB5D51"));
        } else {
            info.setTextColor(Color.parseColor("#FF9800"));
        }

        helper.getView(R.id.record_what).setVisibility(TextUtils.isEmpty(item.remark) ? View.GONE : View.VISIBLE);
    }
}
