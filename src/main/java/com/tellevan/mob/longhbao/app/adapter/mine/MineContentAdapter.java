/*
 * Renders the personal-center list, whose entries are MoreItem objects of four kinds: a grid of
 * menus, single link rows, an image banner and share buttons. The constructor maps each item type
 * code to its layout. convert switches on itemType() and casts the item to MineTopItem,
 * MineLinItem, MineBannerItem or MineShareItem, so each type code must only be returned by its
 * matching class. Clicks on menus and banner pages go to H5UrlJumpHelper.menuClick, and share
 * buttons go to H5UrlJumpHelper.jumpTo.
 */
package com.tellevan.mob.longhbao.app.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.build.base.widget.IGridView;
import com.bumptech.glide.Glide;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.MoreItem;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.utils.FontUtils;

import fz.build.brvahadapter.BaseMultiItemQuickAdapter;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.List;

public class MineContentAdapter extends BaseMultiItemQuickAdapter<MoreItem, BaseViewHolder> {

    private String todayIncome, todayApprentice;

    public MineContentAdapter(List<MoreItem> data) {
        super(data);

        // These four codes are the only types convert handles. Each code must match the layout
        // that holds the view ids its case looks up.
        addItemType(MoreItem.mine_top, R.layout.mine_menu_grid);    //菜单
        addItemType(MoreItem.mine_lin, R.layout.mine_menu_lin);    //菜单
        addItemType(MoreItem.mine_banner, R.layout.mine_banner);    //banner
        addItemType(MoreItem.mine_share, R.layout.mine_menu_share);   //分享
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItem item) {

        switch (item.itemType()) {

            case MoreItem.mine_top:
                MineTopItem topItem = (MineTopItem) item;
                IGridView grid = helper.getView(R.id.mine_menu_grid);
                List<MineModel.MineMenu> menu = topItem.getMenu();
                // An empty menu list hides the grid instead of showing a row of placeholders.
                if (menu.size() > 0) {

                    grid.setVisibility(View.VISIBLE);
                    // The menu is padded to a multiple of 4 so the grid's last row is full. For
                    // example, 6 menus leave remainder 2, so 2 placeholders with isZhanWei set are
                    // added, making 8.
                    int remainder = menu.size() % 4;
                    //以 4 为基数
                    if (menu.size() % 4 != 0) {
                        int placeholders = 4 - remainder;
                        for (int m = 0; m < placeholders; m++) {
                            MineModel.MineMenu placeholder = new MineModel.MineMenu();
                            placeholder.isZhanWei = true;
                            // The padding goes into the list held by topItem, so a later bind
                            // finds the size already a multiple of 4 and adds nothing.
                            menu.add(placeholder);
                        }
                    }
                    // A new MineGridAdapter is created on every bind of this row.
                    grid.setAdapter(new MineGridAdapter(menu));

                } else {
                    grid.setVisibility(View.GONE);
                }
                break;


            case MoreItem.mine_lin:
                MineLinItem linItem = (MineLinItem) item;
                ImageView img = helper.getView(R.id.mine_lin_iv);
                Glide.with(NewBaseApp.getApp()).load(linItem.getMenu().image + "").into(img);

                helper.setText(R.id.mine_lin_title, linItem.getMenu().title + "");

                TextView desc = helper.getView(R.id.item_lin_desc);
                // Both optional texts are cleared and hidden when empty, so a recycled row drops
                // the previous item's text.
                if (!TextUtils.isEmpty(linItem.getMenu().text)) {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(linItem.getMenu().text);
                } else {
                    desc.setText("");
                    desc.setVisibility(View.GONE);
                }


                TextView small_text = helper.getView(R.id.mine_lin_right_text);
                if (!TextUtils.isEmpty(linItem.getMenu().small_text)) {
                    small_text.setVisibility(View.VISIBLE);
                    small_text.setText(linItem.getMenu().small_text);
                } else {
                    small_text.setText("");
                    small_text.setVisibility(View.GONE);
                }


                // The listener is replaced on each bind and captures this row's linItem, so a
                // click opens the menu currently shown.
                helper.itemView.setOnClickListener(v -> {
                    H5UrlJumpHelper.menuClick(linItem.getMenu());
                });
                break;

            case MoreItem.mine_banner:
                BGABanner banner = helper.getView(R.id.bgaBanner);
                List<MineModel.MineMenu> mineMenus = ((MineBannerItem) item).getList();
                // A null or empty list hides the banner.
                if (mineMenus != null && mineMenus.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    // Auto-play is turned on only when there are two or more pages.
                    banner.setAutoPlayAble(mineMenus.size() <= 1 ? false : true);
                    banner.setData(mineMenus, null);

                    banner.setAdapter((BGABanner.Adapter<ImageView, MineModel.MineMenu>) (itemView, imageView, model, position) -> {
                        if (!TextUtils.isEmpty(model.image)) {
                            // Image URLs containing .gif load as animated GIFs and others as
                            // ordinary images. An empty image leaves the page's ImageView
                            // untouched.
                            if (model.image.contains(".gif")) {
                                Glide.with(NewBaseApp.getApp()).asGif().load(model.image + "").into(imageView);
                            } else {
                                Glide.with(NewBaseApp.getApp()).load(model.image + "").into(imageView);
                            }
                        }
                    });
                    // Tapping a banner page passes that page's MineMenu to
                    // H5UrlJumpHelper.menuClick.
                    banner.setDelegate((BGABanner.Delegate<ImageView, MineModel.MineMenu>) (banner1, itemView, model, position) -> {
                        H5UrlJumpHelper.menuClick(model);
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
                break;


            case MoreItem.mine_share:
                MineShareItem shareItem = (MineShareItem) item;
                int size = shareItem.getButtons().size();

                RelativeLayout shareRel1 = helper.getView(R.id.shareRel1);
                RelativeLayout shareRel2 = helper.getView(R.id.shareRel2);

                ImageView share1 = helper.getView(R.id.item_mine_share_gv_iv);
                ImageView share2 = helper.getView(R.id.item_mine_share_gv_iv2);

                // With two or more buttons, both slots show and only the first two buttons are
                // used. With none, both slots are hidden. With exactly one, only the first slot
                // shows.
                if (size >= 2) {
                    shareRel1.setVisibility(View.VISIBLE);
                    shareRel2.setVisibility(View.VISIBLE);
                    Glide.with(share1.getContext()).load(shareItem.getButtons().get(0).img).into(share1);
                    Glide.with(share1.getContext()).load(shareItem.getButtons().get(1).img).into(share2);
                    share1.setOnClickListener(new ShareClick(shareItem.getButtons().get(0).url));
                    shareRel2.setOnClickListener(new ShareClick(shareItem.getButtons().get(1).url));
                } else if (size == 0) {
                    shareRel1.setVisibility(View.GONE);
                    shareRel2.setVisibility(View.GONE);
                } else {
                    shareRel1.setVisibility(View.VISIBLE);
                    shareRel2.setVisibility(View.GONE);
                    Glide.with(share1.getContext()).load(shareItem.getButtons().get(0).img).into(share1);
                    share1.setOnClickListener(new ShareClick(shareItem.getButtons().get(0).url));
                }
                break;
        }
    }

    /**
     * Stores the income as FontUtils.getMoney text and the apprentice count as text, then redraws
     * every row.
     */
    public void setSmalltitleData(String income, String apprentice) {
        this.todayIncome = FontUtils.getMoney(income + "");
        this.todayApprentice = apprentice + "";
        notifyDataSetChanged();
    }

    /**
     * Holds one button url and passes it to H5UrlJumpHelper.jumpTo on click. Because the class is
     * static, it keeps no reference to the adapter.
     */
    private static class ShareClick implements View.OnClickListener {

        private String url;

        public ShareClick(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            H5UrlJumpHelper.jumpTo(url);
        }
    }


}
