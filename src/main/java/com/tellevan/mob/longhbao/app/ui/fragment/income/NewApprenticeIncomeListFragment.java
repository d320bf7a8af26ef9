/*
 * Shows a paged list of apprentices with a search box, loading pages through the presenter and
 * drawing them in the view callbacks. toSearch resets the page to 1 and stores the search code,
 * and onLoadMore reuses that stored code with the next page number, so a scrolled search stays
 * filtered. Results come back through myApprenticeDataSuc or myApprenticeDataErr, whose isRefresh
 * flag decides whether the list is replaced or appended to.
 */
package com.tellevan.mob.longhbao.app.ui.fragment.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.build.base.common.BaseFragment;
import com.build.base.widget.SearchWidget;
import com.tellevan.mob.longhbao.app.adapter.income.AppreniceListAdapter;
import com.tellevan.mob.longhbao.app.helper.CheckHelper;
import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.mvp.contract.ApprenticeContract;
import com.tellevan.mob.longhbao.app.mvp.model.MyApprenticeSeri;
import com.tellevan.mob.longhbao.app.mvp.presenter.ApprenticePresenterImpl;
import com.tellevan.mob.longhbao.app.ui.activity.NewApprenticeDetailActivity;
import com.tellevan.mob.longhbao.databinding.FragmentApprenticeIncomeBinding;

import fz.build.brvahadapter.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewApprenticeIncomeListFragment extends BaseFragment<FragmentApprenticeIncomeBinding, ApprenticePresenterImpl> implements ApprenticeContract.MyApprenticeView, OnLoadMoreListener {

    /**
     * A new adapter is built on each initData call, and the result callbacks below use it
     * directly, so initData must run before any result arrives.
     */
    private AppreniceListAdapter adapter;
    /**
     * One-based number of the last page requested; toSearch resets it and onLoadMore advances it.
     */
    private int page;

    @Override
    public FragmentApprenticeIncomeBinding getBinding() {
        return FragmentApprenticeIncomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ApprenticePresenterImpl getPresenter() {
        return new ApprenticePresenterImpl(this);
    }

    @Override
    public void initData() {
        binding.recycle.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycle.setAdapter(adapter = new AppreniceListAdapter(new ArrayList<>()));
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        toSearch("");

        // The lambda's own adapter parameter hides the field, so the field is read through this.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.adapter != null) {
                MyApprenticeSeri bean = this.adapter.getItem(position);
                startActivity(new Intent(mContext, NewApprenticeDetailActivity.class).putExtra("id", bean.uuid));
            }
        });

        //搜索
        binding.btnSearch.setOnClickListener(v -> {
            String content = binding.search.et.getText().toString().trim();
            // An empty or whitespace-only query does nothing here; clearing the box is handled by
            // the text watcher below.
            if (!TextUtils.isEmpty(content))
                toSearch(content);
        });
        //输入框清空时重新加载全部列表
        binding.search.et.addTextChangedListener(new SearchWidget.TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) toSearch("");
            }
        });
    }

    @Override
    public void msg(String msg) {

    }

    private String apprenticeCode = "";

    private void toSearch(String code) {
        page = 1;
        apprenticeCode = code;
        // The third argument is true exactly when a code is set, and it later picks the
        // empty-state text.
        mPresenter.myApprenticeListData(page, true,!TextUtils.isEmpty(apprenticeCode), apprenticeCode);
    }

    @Override
    public void myApprenticeDataSuc(boolean isRefresh, boolean isSearching, List<MyApprenticeSeri> data) {
        // Results can arrive after the fragment is detached, and then the view is left alone.
        if (isDetached()) return;
        if (isRefresh) {
            if (data.size() > 0) {
                adapter.setNewData(data);
                // The listener is attached only here, so a first page with no rows never enables
                // loading more.
                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                binding.empty.setVisibility(View.GONE);
            } else {
                adapter.setNewData(null);
                binding.empty.setVisibility(View.VISIBLE);
                // A search with no hits shows a plain message with no button, while an empty
                // unfiltered list offers the invite button when CheckHelper.is_apprentice() is
                // true.
                if (!isSearching){
                    binding.empty.setText("您目前还没有徒弟");
                    if (CheckHelper.is_apprentice())
                        binding.empty.showBtn("去邀请徒弟赚钱", v -> H5UrlJumpHelper.jumpTo("renrenkan://bottomSwitch_2"));
                }else {
                    binding.empty.setText("无搜索结果");
                    binding.empty.hideBtn();
                }
            }
        } else {
            if (data.size() > 0) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty page ends paging, so no further load-more request is made.
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void myApprenticeDataErr(boolean isRefresh, String msg) {
        if (isDetached()) return;
        if (isRefresh) {
            binding.empty.setVisibility(View.VISIBLE);
            // Tapping the empty view reruns initData, which builds a new adapter and reloads page
            // 1 with no search code.
            binding.empty.setOnClickListener(v -> initData());
        } else {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // For example, while searching ABC with page at 1, after 300 ms this requests page 2 with
        // isSearching true and code ABC.
        mHandler.postDelayed(() -> {
            page++;
            mPresenter.myApprenticeListData(page, false,!TextUtils.isEmpty(apprenticeCode),apprenticeCode);
        }, 300L);
    }
}
