/*
 * Item type codes shared by personal-center list entries and MineContentAdapter's layouts.
 */
package com.tellevan.mob.longhbao.app.adapter;

import fz.build.brvahadapter.entity.MultiItemEntity;

/**
 * 个人中心多 item 切换
 */
public interface MoreItem extends MultiItemEntity {
    int mine_top = 1;
    int mine_lin = 2;
    int mine_banner = 3;
    int mine_share = 4;
}
