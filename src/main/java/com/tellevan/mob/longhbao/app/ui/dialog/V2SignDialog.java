/*
 * Builds a bottom sign-in dialog that lists articles from a sign-in model in a grid, with a
 * refresh button that swaps in a random article list fetched over HTTP. The model's status decides
 * which reward views are visible. The grid adapter binds each article's title, price, earnings and
 * first picture. Tapping a row records a page url, jumps to the first bottom tab, sends an
 * "act_go_detail" intent carrying the article id, and closes the dialog. initData reads view
 * fields, so initView must already have assigned them.
 */
package com.tellevan.mob.longhbao.app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.build.base.dialog.DecorDialog;
import com.build.base.receive.SendRecvHelper;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ArtInfo;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.http.CustomHttpReq;
import com.tellevan.mob.longhbao.app.mvp.model.V2SignInModel;
import com.tellevan.mob.longhbao.utils.TextSpannable;

import java.util.ArrayList;
import java.util.List;

public class V2SignDialog extends DecorDialog {

    private GridView               sign_lv;
    private RelativeLayout         sign_dismiss;
    private LinearLayout           sign_random;
    private V2SignAdapter          adapter;
    private ImageView              sign_refresh_iv;
    /**
     * Sign-in state from the caller; its status and article list drive initData.
     */
    private V2SignInModel          model;
    private TextView               v2_sign_money;
    private ImageView              v2_sign_okk;
    private TextView               v2_sign_msg;


    public V2SignDialog(Activity activity, V2SignInModel baseModel) {
        super(activity);
        this.model = baseModel;
        setCanceledOnTouchOutside(true);
        // The layout is set before initData, which uses view fields that initView assigns from
        // this layout.
        setContentView(R.layout.v2_dialog_sign);
        setGravity(Gravity.BOTTOM);
        initData();
    }

    private void initData() {

        v2_sign_msg.setVisibility(View.VISIBLE);

        // Status 4 or 1 hides the amount. Status 6 shows the amount and hides v2_sign_okk. Any
        // other status keeps the layout's default visibility.
        if (model.status == 4 || model.status == 1) {
            v2_sign_money.setVisibility(View.GONE);
        } else if (model.status == 6) {
            v2_sign_money.setVisibility(View.VISIBLE);
            v2_sign_okk.setVisibility(View.GONE);
        }
        sign_dismiss.setOnClickListener(v -> this.dismiss());
        // The refresh fetches a random article list and replaces the adapter's rows with it. The
        // adapter created at the end of initData already exists by the time of any click.
        sign_random.setOnClickListener(v -> CustomHttpReq.randomArtList(ret -> {
            if (adapter != null) {
                adapter.setNewData(ret);
            } else {
                adapter = new V2SignAdapter(model.getArticle());
                sign_lv.setAdapter(adapter);
            }
        }));
        // The first rows come from the model's article list; the adapter constructor turns a null
        // list into an empty one.
        adapter = new V2SignAdapter(model.getArticle());
        sign_lv.setAdapter(adapter);
    }

    @Override
    public void initView() {
        v2_sign_money = findViewById(R.id.v2_sign_money);
        v2_sign_okk = findViewById(R.id.v2_sign_okk);
        v2_sign_msg = findViewById(R.id.v2_sign_msg);
        sign_dismiss = findViewById(R.id.sign_dismiss);
        sign_lv = findViewById(R.id.sign_lv);
        sign_random = findViewById(R.id.sign_random);
        sign_refresh_iv = findViewById(R.id.sign_refresh_iv);
        sign_refresh_iv.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_sign_text));
    }

    /**
     * Adapter over ArtInfo rows. It is an inner class so it can inflate rows with the dialog's
     * context and dismiss the dialog from a row click.
     */
    public class V2SignAdapter extends BaseAdapter {

        private List<ArtInfo> list;

        public V2SignAdapter(List<ArtInfo> list) {
            // After this the list is never null, so setNewData and getView can use it directly.
            this.list = list != null ? list : new ArrayList<>();
        }

        /**
         * Replaces the contents in place by clearing the list, copying in newlist's items, and
         * asking the grid to redraw. For example, 5 old rows and 3 new ones leave a count of 3.
         */
        public void setNewData(List<ArtInfo> newlist) {
            if (list != null) {
                list.clear();
                list.addAll(newlist);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public ArtInfo getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            V2SignViewHolder holder;
            // Holder pattern: a new row is inflated and its holder is stored as the view tag. A
            // recycled row gets its holder back from that tag, which avoids repeated findViewById
            // calls.
            if (view == null) {
                holder = new V2SignViewHolder((view = LayoutInflater.from(getContext()).inflate(R.layout.v2_item_sign_, null)));
            } else {
                holder = (V2SignViewHolder) view.getTag();
            }

            ArtInfo bean = list.get(i);
            // Concatenating with "" turns numbers into text, and a null field shows as "null".
            holder.item_sign_title.setText("" + bean.artTitle);
            holder.item_sign_money.setText("" + bean.readPrice);

            // The earnings line is built from three spans: a grey size-13 label, a red size-15
            // amount, and a grey size-13 unit.
            TextSpannable.create().setFont(true).append(
                    new TextSpannable.Builder().text("已发放：").textColor(Color.parseColor("#999999")).textSize(13)
            ).append(
                    new TextSpannable.Builder().text("" + bean.readEarnings).textColor(Color.parseColor("#FF2424")).textSize(15)
            ).append(
                    new TextSpannable.Builder().text("元").textColor(Color.parseColor("#999999")).textSize(13)
            ).into(holder.item_sign_fafang);

            holder.item_sign_fafang.setClickable(true);

            holder.item_sign_root.setOnClickListener(v -> {

                // The item is looked up when the row is clicked, not when it is bound, so after a
                // random refresh the position reads the current list.
                ArtInfo artInfo = adapter.getItem(i);

                if (artInfo != null) {
                    // Records the page url, switches to the first bottom tab, then sends the
                    // detail intent with the article id through SendRecvHelper.
                    NewBaseApp.getApp().setPageUrl("renrenkan://minelinesign");

                    //去首页
                    H5UrlJumpHelper.jumpTo("renrenkan://bottomSwitch_0");

                    Intent intent = new Intent("act_go_detail");
                    intent.putExtra("artid", artInfo.artID);
                    SendRecvHelper.send(NewBaseApp.getApp(), intent);
                }
                // The dialog closes whether or not an item was found.
                V2SignDialog.this.dismiss();
            });
            // With no picture the image view is cleared, so a recycled row does not keep the
            // previous article's image. getArtPic must not return null.
            if (bean.getArtPic().size() > 0) {
                Glide.with(NewBaseApp.getApp()).asBitmap().load(bean.getArtPic().get(0))
                        .centerCrop()
                        .into(holder.item_sign_img);
            } else {
                Glide.with(NewBaseApp.getApp()).clear(holder.item_sign_img);
            }
            return view;
        }


        public class V2SignViewHolder {
            public ImageView        item_sign_img;
            public TextView         item_sign_title;
            public RelativeLayout   item_sign_root;
            public TextView         item_sign_money;
            public TextView         item_sign_fafang;   //已发放

            public V2SignViewHolder(View view) {
                item_sign_img = view.findViewById(R.id.item_sign_img);
                item_sign_title = view.findViewById(R.id.item_sign_title);
                item_sign_money = view.findViewById(R.id.item_sign_money);
                item_sign_fafang = view.findViewById(R.id.item_sign_fafang);
                item_sign_root = view.findViewById(R.id.item_sign_root);
                // Tagging the row view with this holder is what lets getView reuse it for recycled
                // rows.
                view.setTag(this);
            }

        }
    }
}
