package com.tellevan.mob.longhbao.app.adapter.tixian;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.bean.TiXianData;

import java.util.List;

/**
 * 提现金额格子：单选，选中红框红字；status=false 的金额显示为灰色（仍可选中，提交时提示限制说明）。
 */
public class TiXianItemAdapter extends BaseAdapter {

    private static final int RED = Color.parseColor("#FB5D51");

    private final List<TiXianData.TiXianMoneyData> list;
    private int index;

    public TiXianItemAdapter(List<TiXianData.TiXianMoneyData> list) {
        this.list = list;
        // 初始选中：第一个 select==true 的，否则第一个
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).select) {
                index = i;
                break;
            }
        }
        markSelected();
    }

    /** 选中第 position 个并刷新 */
    public void changelIndex(int position) {
        index = position;
        markSelected();
        notifyDataSetChanged();
    }

    /** 当前选中的金额，列表为空时为 null */
    public TiXianData.TiXianMoneyData getSelect() {
        return list.isEmpty() ? null : list.get(index);
    }

    private void markSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).select = i == index;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TiXianData.TiXianMoneyData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tixian_money, parent, false);
        }
        TextView money = convertView.findViewById(R.id.tixian_item_money);
        TextView desc = convertView.findViewById(R.id.tixian_item_desc);
        TiXianData.TiXianMoneyData data = list.get(position);
        boolean selected = position == index;

        money.setText(data.money + "元");
        desc.setText(data.desc);
        desc.setVisibility(TextUtils.isEmpty(data.desc) ? View.GONE : View.VISIBLE);

        int textColor = selected ? RED : data.status ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB");
        money.setTextColor(textColor);
        desc.setTextColor(selected ? RED : Color.parseColor("#999999"));

        float density = parent.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        bg.setColor(selected ? Color.parseColor("#FFF1F0") : data.status ? Color.WHITE : Color.parseColor("#F5F5F5"));
        bg.setStroke((int) Math.max(1, density), selected ? RED : Color.parseColor("#E4E4E4"));
        convertView.setBackground(bg);
        return convertView;
    }
}
