/*
 * Binds article-reading income entries: title and time, an amount built from styled spans, an
 * optional article type label, and a center-cropped cover picture loaded as a bitmap. The caller
 * supplies the data list through the constructor.
 */
package com.tellevan.mob.longhbao.app.adapter.income;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.utils.FontUtils;
import com.tellevan.mob.longhbao.utils.TextSpannable;

import fz.build.brvahadapter.BaseQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.List;

public class ArtReadListAdapter extends BaseQuickAdapter<IncomeDetailBean.DetailList, BaseViewHolder> {


    public ArtReadListAdapter(List<IncomeDetailBean.DetailList> data) {
        super(R.layout.item_artread_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailBean.DetailList item) {

        helper.setText(R.id.item_artread_title, item.artTitle + "");
        helper.setText(R.id.item_artread_time, item.created_at + "");

        TextView money = helper.getView(R.id.item_artread_totalmoney);

        // The amount is three spans, so the number itself is size 17 while the plus sign and 元 are
        // size 15. It reads as +, then the getMoney text, then 元.
        TextSpannable.create()
                .append(new TextSpannable.Builder().text("+").textSize(15))
                .append(new TextSpannable.Builder().text(FontUtils.getMoney(item.money)).textSize(17))
                .append(new TextSpannable.Builder().text("元").textSize(15))
                .into(money);

        TextView type = helper.getView(R.id.item_artread_article_type_text);
        // The empty branch sets an empty string so that a recycled row never keeps the previous
        // item's type label.
        if (!TextUtils.isEmpty(item.article_type_text)) {
            type.setText(item.article_type_text + "");
        } else {
            type.setText("");
        }
        ImageView img = helper.getView(R.id.item_artread_img);

        Glide.with(NewBaseApp.getApp()).asBitmap().load(item.artPic).centerCrop().into(img);

    }
}
