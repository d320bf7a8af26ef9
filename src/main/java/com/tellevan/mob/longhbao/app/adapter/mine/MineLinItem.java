/*
 * Wraps a single MineMenu as a personal-center list entry of type mine_lin, which
 * MineContentAdapter draws as one clickable row.
 */
package com.tellevan.mob.longhbao.app.adapter.mine;

import com.tellevan.mob.longhbao.app.adapter.MoreItem;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;

public class MineLinItem implements MoreItem {

    private MineModel.MineMenu menu;

    public MineLinItem(MineModel.MineMenu menu) {
        this.menu = menu;
    }

    public MineModel.MineMenu getMenu() {
        return menu;
    }

    @Override
    public int itemType() {
        return mine_lin;
    }

}
