/*
 * Holds the share buttons for the personal-center list. When CheckHelper.is_apprentice() is true
 * the buttons are kept as given; otherwise only buttons whose url CheckHelper.isApprentice rejects
 * are copied, in input order. MineContentAdapter shows at most the first two.
 */
package com.tellevan.mob.longhbao.app.adapter.mine;

import com.tellevan.mob.longhbao.app.adapter.MoreItem;
import com.tellevan.mob.longhbao.app.helper.CheckHelper;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;

import java.util.ArrayList;
import java.util.List;

public class MineShareItem implements MoreItem {

    private List<MineModel.Button> buttons;

    public MineShareItem(List<MineModel.Button> buttons) {
        if (CheckHelper.is_apprentice()) {
            this.buttons = buttons;
        } else {
            this.buttons = new ArrayList<>();
            for (int i = 0; i < buttons.size(); i++) {
                if (CheckHelper.isApprentice(buttons.get(i).url + "")) {
                    continue;
                } else {
                    this.buttons.add(buttons.get(i));
                }
            }
        }
    }

    public List<MineModel.Button> getButtons() {
        return buttons;
    }

    @Override
    public int itemType() {
        return mine_share;
    }
}
