/*
 * Draws apprentice reward entries as a vertical timeline, where each row has connector lines above
 * and below a status point, a title, a status label and a +money amount. Line visibility follows
 * the row's position in the data, and colours follow item.status.
 */
package com.tellevan.mob.longhbao.app.adapter.income;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.bean.ApprenticeDetailBean;

import fz.build.brvahadapter.BaseQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class ApprenticeDetailListAdapter extends BaseQuickAdapter<ApprenticeDetailBean.ApprenticeDetailList, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ApprenticeDetailBean.ApprenticeDetailList item) {

        View line_top = helper.getView(R.id.detail_lineTop);
        View line_bottom = helper.getView(R.id.detail_lineBottom);
        RadioButton radio = helper.getView(R.id.detail_status_point);
        TextView tv_money = helper.getView(R.id.appdetail_money);
        TextView tv_status = helper.getView(R.id.appdetail_status);
        TextView tv_title = helper.getView(R.id._appdetail_title);

        int position = helper.getAdapterPosition();

        // The first row hides its upper line and the last row hides its lower one, so the timeline
        // starts and ends at a point. With a single row only the first branch runs, so its lower
        // line stays visible.
        if (position == 0) {
            line_top.setVisibility(View.GONE);
            line_bottom.setVisibility(View.VISIBLE);
        } else if (position == getData().size() - 1) {
            line_top.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.GONE);
        } else {
            line_top.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.VISIBLE);
        }

        tv_title.setText(item.title + "");

        // Status 1 greys the row and disables the point, and status 2 enables the point and
        // colours the row red. Any other value leaves what the recycled view last showed.
        if (item.status == 1) {
            tv_status.setText("未获得");
            tv_status.setTextColor(Color.parseColor("#999999"));
            tv_title.setTextColor(Color.parseColor("#999999"));
            radio.setEnabled(false);
        } else if (item.status == 2) {
            radio.setEnabled(true);
            tv_status.setText("已获得");
            tv_status.setTextColor(Color.parseColor("#FB5D51"));
            tv_title.setTextColor(Color.parseColor("#FB5D51"));
        }

        tv_money.setText("+" + item.money);
    }

    public ApprenticeDetailListAdapter() {
        super(R.layout.item_apprentice_income_detail, new ArrayList<ApprenticeDetailBean.ApprenticeDetailList>());
    }
}
