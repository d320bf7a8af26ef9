/*
 * Shows other income entries as striped rows with the type as title, the creation time, and the
 * amount written as + followed by the FontUtils.getMoney text and 元.
 */
package com.tellevan.mob.longhbao.app.adapter.income;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.brvahadapter.BaseQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.List;

public class OtherIncomeListAdapter extends BaseQuickAdapter<IncomeDetailBean.DetailList, BaseViewHolder> {

    public OtherIncomeListAdapter(List<IncomeDetailBean.DetailList> data) {
        super(R.layout.item_other_income, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailBean.DetailList item) {

        RelativeLayout root_rl = helper.getView(R.id.income_root);
        // Stripes follow adapter position parity: positions 0, 2 and 4 get #FBFBFB, while 1, 3 and
        // 5 get white. Both branches set a colour, so recycled rows are always repainted.
        if (helper.getAdapterPosition() % 2 == 0) {
            root_rl.setBackgroundColor(Color.parseColor("#FBFBFB"));
        } else {
            root_rl.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The title shows item.type rather than a separate title field.
        helper.setText(R.id.income_title, item.type + "");
        helper.setText(R.id.income_time, item.created_at + "");
        TextView remain_money = helper.getView(R.id.icome_remain_money);
        remain_money.setText("+" + FontUtils.getMoney(item.money) + "元");
    }
}
