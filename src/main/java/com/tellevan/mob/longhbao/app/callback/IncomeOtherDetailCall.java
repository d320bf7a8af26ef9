package com.tellevan.mob.longhbao.app.callback;

import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;

/**
 * 其它收入明细第一页返回后通知页面（晒收入按钮需要 apprentice_url）
 */
public interface IncomeOtherDetailCall {
    void call(IncomeDetailBean bean);
}
