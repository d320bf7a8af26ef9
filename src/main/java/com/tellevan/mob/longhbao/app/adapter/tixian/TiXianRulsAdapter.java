package com.tellevan.mob.longhbao.app.adapter.tixian;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.bean.TiXianRulsBean;

import java.util.List;

/**
 * 提现规则：每条一行文字。
 */
public class TiXianRulsAdapter extends BaseAdapter {

    private final List<TiXianRulsBean> list;

    public TiXianRulsAdapter(List<TiXianRulsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TiXianRulsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tixian_rule, parent, false);
        }
        tv.setText(list.get(position).text);
        return tv;
    }
}
