/*
 * Holds the menus for the grid entry of the personal-center list, as returned by
 * CheckHelper.checkMineMenuList with argument 1. MineContentAdapter pads this same list with
 * placeholders when drawing it.
 */
package com.tellevan.mob.longhbao.app.adapter.mine;

import com.tellevan.mob.longhbao.app.adapter.MoreItem;
import com.tellevan.mob.longhbao.app.helper.CheckHelper;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;

import java.util.List;

public class MineTopItem implements MoreItem {

    private List<MineModel.MineMenu> menu;

    public MineTopItem(List<MineModel.MineMenu> menu) {
        this.menu = CheckHelper.checkMineMenuList(1, menu);
    }

    public List<MineModel.MineMenu> getMenu() {
        return menu;
    }

    @Override
    public int itemType() {
        return mine_top;
    }
}
