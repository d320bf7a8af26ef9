/*
 * Shows the paged list of reading-income records, requested from the presenter with the type read
 * and a page number. initData builds the adapter and asks for page 1, and onLoadMore asks for each
 * next page. detailSuc and detailErr update the list after a short delay. Tapping a record that
 * has an article id switches to the first tab and broadcasts the id under the act_go_detail
 * action.
 */
package com.tellevan.mob.longhbao.app.ui.fragment.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.build.base.common.BaseFragment;
import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.app.adapter.income.ArtReadListAdapter;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.mvp.contract.IncomeDetailContract;
import com.tellevan.mob.longhbao.app.mvp.presenter.IncomeReadDetailPresenterImpl;
import com.tellevan.mob.longhbao.databinding.RecycleBinding;

import fz.build.brvahadapter.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class NewArtReadIncomeFragment extends BaseFragment<RecycleBinding, IncomeReadDetailPresenterImpl> implements IncomeDetailContract.IncomeReadDetailView, OnLoadMoreListener {

    private ArtReadListAdapter adapter;
    /**
     * Page last requested; initData sets it to 1 and each onLoadMore adds one.
     */
    private int page;

    @Override
    public RecycleBinding getBinding() {
        return RecycleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IncomeReadDetailPresenterImpl getPresenter() {
        return new IncomeReadDetailPresenterImpl(this);
    }

    @Override
    public void msg(String msg) {

    }

    @Override
    public void detailSuc(boolean isRefresh, IncomeDetailBean data) {
        if (isDetached()) return;
        // The update runs after a 250 ms delay, so the detached check is repeated when it runs.
        binding.recycler.postDelayed(() -> {
            if (isDetached()) return;
            binding.empty.setVisibility(View.GONE);
            if (isRefresh) {
                if (data.getList().size() > 0) {
                    adapter.setNewData(data.getList());
                    // The load-more listener is attached only once a refresh returns rows.
                    adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                } else {
                    binding.empty.setVisibility(View.VISIBLE);
                    binding.empty.setText("您目前还没有阅读收入");
                    binding.empty.showBtn("去转发赚钱", v -> H5UrlJumpHelper.jumpTo("renrenkan://bottomSwitch_0"));
                }
            } else {
                if (data.getList().size() > 0) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.addData(data.getList());
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                    binding.empty.setVisibility(View.GONE);
                }
            }
        }, 250);

        // The click listener is set again on every successful load, replacing the previous one;
        // the item is read through the field because the lambda parameter hides it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            IncomeDetailBean.DetailList dat = this.adapter.getItem(position);
            if (dat != null && !TextUtils.isEmpty(dat.article_id)) {
                // The page url is stored on the app before the tab switch and before the broadcast
                // that carries the article id.
                NewBaseApp.getApp().setPageUrl("renrenkan://incomeDetail");
                H5UrlJumpHelper.jumpTo("renrenkan://tabSelect_0");
                Intent intent = new Intent("act_go_detail");
                intent.putExtra("artid", dat.article_id);
                SendRecvHelper.send(NewBaseApp.getApp(), intent);
            }
        });

    }

    @Override
    public void detailErr(boolean isRefresh, String msg) {
        if (isRefresh) {
            mHandler.postDelayed(() -> {
                // After 350 ms the empty view is shown only if the adapter holds no rows, so a
                // failed refresh keeps a list that is already showing.
                binding.empty.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                // Tapping it reruns initData, which replaces the adapter and starts again from
                // page 1.
                binding.empty.setOnClickListener(v -> initData());
            }, 350);
        } else {
            binding.empty.setVisibility(View.GONE);
            // A failed next page ends paging instead of retrying.
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void initData() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.setAdapter(adapter = new ArtReadListAdapter(new ArrayList<>()));
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        page = 1;
        mPresenter.reqIncomeDetail(true, "read", page);
    }


    @Override
    public void onLoadMore() {
        binding.recycler.postDelayed(() -> {
            page++;
            mPresenter.reqIncomeDetail(false, "read", page);
        }, 300L);
    }
}
