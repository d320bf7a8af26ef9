/*
 * Feeds a grid of personal-center menus from a list, one cell per MineMenu including placeholder
 * entries. Cells are inflated once and reused through the GridMenuViewHolder kept in the view tag.
 * Each bind sets the title, loads the icon with Glide and routes taps on the cell to
 * H5UrlJumpHelper.menuClick.
 */
package com.tellevan.mob.longhbao.app.adapter.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;

import java.util.List;

public class MineGridAdapter extends BaseAdapter {

    private List<MineModel.MineMenu> list;

    public MineGridAdapter(List<MineModel.MineMenu> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid shows nothing rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        GridMenuViewHolder holder;
        // A new view is inflated only when no recycled view is offered. Otherwise the holder that
        // its constructor stored with setTag is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_gv_menu, null);
            holder = new GridMenuViewHolder(convertView);
        } else {
            holder = (GridMenuViewHolder) convertView.getTag();
        }

        MineModel.MineMenu menu = list.get(position);

        holder.title.setText(TextUtils.isEmpty(menu.title) ? "" : menu.title + "");

        Glide.with(NewBaseApp.getApp()).load(menu.image + "").into(holder.img);

        // The listener is set on every bind, so a reused cell opens the menu now at its position,
        // not the one it first showed.
        holder.grid_ll.setOnClickListener(v -> {
            Logger.e("mine_grid_item_click");
            H5UrlJumpHelper.menuClick(menu);

        });

        return convertView;
    }


    class GridMenuViewHolder {
        public ImageView img;
        public TextView title;
        public LinearLayout grid_ll;

        public GridMenuViewHolder(View v) {
            img = v.findViewById(R.id.gv_icon);
            title = v.findViewById(R.id.gv_title);
            grid_ll = v.findViewById(R.id.grid_ll);
            v.setTag(this);
        }
    }


}
