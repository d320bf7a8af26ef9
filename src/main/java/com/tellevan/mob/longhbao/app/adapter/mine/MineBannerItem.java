/*
 * Holds the menus for the banner entry of the personal-center list. When
 * CheckHelper.is_apprentice() is true the given list is kept as is; otherwise a new list is built
 * without the entries whose url CheckHelper.isApprentice accepts.
 */
package com.tellevan.mob.longhbao.app.adapter.mine;

import com.tellevan.mob.longhbao.app.adapter.MoreItem;
import com.tellevan.mob.longhbao.app.helper.CheckHelper;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;

import java.util.ArrayList;
import java.util.List;

public class MineBannerItem implements MoreItem {

    private List<MineModel.MineMenu> list;

    public MineBannerItem(List<MineModel.MineMenu> list) {
        if (CheckHelper.is_apprentice()) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
            // Filtering keeps the remaining menus in their input order.
            for (int i = 0; i < list.size(); i++) {
                if (CheckHelper.isApprentice(list.get(i).url + "")) {
                    continue;
                } else {
                    this.list.add(list.get(i));
                }
            }
        }
    }

    public List<MineModel.MineMenu> getList() {
        return list;
    }

    @Override
    public int itemType() {
        return mine_banner;
    }
}
