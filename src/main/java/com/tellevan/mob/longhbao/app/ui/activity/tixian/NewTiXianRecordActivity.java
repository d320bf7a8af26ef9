/*
 * Lists withdrawal records page by page in a RecyclerView, starting at page 1 and loading more
 * when the list end is reached. The presenter replies through tixianRecord and says whether the
 * result is the first page or an appended one. Tapping an item's record_what view opens a
 * NotThroughDialog with its remark, and Back closes that dialog before leaving.
 */
package com.tellevan.mob.longhbao.app.ui.activity.tixian;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.adapter.tixian.TiXianRecordAdapter;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarActivity;
import com.tellevan.mob.longhbao.app.bean.TiXianRecordBean;
import com.tellevan.mob.longhbao.app.mvp.contract.TiXianRecordContract;
import com.tellevan.mob.longhbao.app.mvp.presenter.TiXianRecordPresenterImpl;
import com.tellevan.mob.longhbao.app.ui.dialog.NotThroughDialog;
import com.tellevan.mob.longhbao.databinding.ActivityTixianRecordBinding;

import fz.build.brvahadapter.listener.OnLoadMoreListener;

import java.util.List;

public class NewTiXianRecordActivity extends AppBaseToolbarActivity<ActivityTixianRecordBinding, TiXianRecordPresenterImpl>
        implements TiXianRecordContract.TiXianRecordView, OnLoadMoreListener {

    private TiXianRecordAdapter adapter;
    /**
     * The last page requested. It starts at 1 and grows by one with each load-more.
     */
    private int page;
    private NotThroughDialog dialog;

    @Override
    public ActivityTixianRecordBinding getBinding() {
        return ActivityTixianRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected TiXianRecordPresenterImpl getPresenter() {
        return new TiXianRecordPresenterImpl(this);
    }

    @Override
    public void initData() {
        showBack();
        rootBinding.baseToolbar.title.setText(getText(R.string.txrecord_title));
        binding.recordRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.recordRecycle.setAdapter(adapter = new TiXianRecordAdapter());

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //第一次进来首先加载第一页
        page = 1;
        // The first request passes true, so tixianRecord treats it as the first page.
        mPresenter.recordList(true, 1);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.record_what) {
                TiXianRecordBean itemData = this.adapter.getItem(position);
                // Items without a remark ignore the tap.
                if (itemData != null && !TextUtils.isEmpty(itemData.remark)) {
                    // Only one dialog is kept. Any earlier one is dismissed before being replaced.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new NotThroughDialog(this, itemData.remark);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void tixianRecord(boolean isRefresh, List<TiXianRecordBean> recordBeans) {
        if (isRefresh) {//第一次加载：没有数据即提示，否则显示列表
            if (recordBeans.size() > 0) {
                // The load-more listener is attached only once the first page has rows, so an
                // empty first page never starts paging.
                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                adapter.addData(recordBeans);
                adapter.getLoadMoreModule().loadMoreComplete();
                binding.empty.setVisibility(View.GONE);
            } else {
                // An empty first page hides the list and shows the "no records" text instead.
                binding.recordRecycle.setVisibility(View.GONE);
                binding.empty.setVisibility(View.VISIBLE);
                binding.empty.setText("暂无提现记录");
            }
        } else {//有可能没有数据了，会出现空数据
            if (recordBeans.size() > 0) {
                adapter.addData(recordBeans);
                adapter.getLoadMoreModule().loadMoreComplete();
                binding.empty.setVisibility(View.GONE);
            } else {
                // An empty later page marks paging as ended, so no further pages are requested.
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void msg(String msg) {

    }

    @Override
    public void onLoadMore() {
        // page is incremented inside the 300 ms delayed task, just before the request. For
        // example, after page 1 the first load-more asks for page 2.
        mHandler.postDelayed(() -> {
            page = page + 1;
            mPresenter.recordList(false, page);
        }, 300);
    }

    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            finish();
        }
    }
}
