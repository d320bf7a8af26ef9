/*
 * Shows the paged list of other-income records, requested from the presenter with the type other.
 * initView registers for the act_income_detail_update broadcast and builds the adapter, initData
 * asks for page 1, and onLoadMore asks for later pages. On a refresh the whole response is also
 * passed to the callback given to instance, and the apprentice share links are saved to user
 * preferences. An update broadcast reloads the list from page 1.
 */
package com.tellevan.mob.longhbao.app.ui.fragment.income;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.build.base.common.BaseFragment;
import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.app.adapter.income.OtherIncomeListAdapter;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.IncomeDetailBean;
import com.tellevan.mob.longhbao.app.callback.IncomeOtherDetailCall;
import com.tellevan.mob.longhbao.app.mvp.contract.IncomeDetailContract;
import com.tellevan.mob.longhbao.app.mvp.presenter.IncomeOtherDetailPresenterImpl;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.databinding.RecycleBinding;

import fz.build.brvahadapter.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class NewIncomeOtherFragment extends BaseFragment<RecycleBinding, IncomeOtherDetailPresenterImpl> implements IncomeDetailContract.IncomeOtherDetailView, OnLoadMoreListener {

    private OtherIncomeListAdapter adapter;
    /**
     * initData sets this back to 1 when it requests page 1, so the next load-more asks for page 2.
     */
    private int page=1;

    @Override
    public RecycleBinding getBinding() {
        return RecycleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IncomeOtherDetailPresenterImpl getPresenter() {
        return new IncomeOtherDetailPresenterImpl(this);
    }

    @Override
    public void initView() {
        regBroadcastRecv("act_income_detail_update");
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.setAdapter(adapter=new OtherIncomeListAdapter(new ArrayList<>()));
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public void initData() {
        page=1;mPresenter.reqIncomeDetail(true,"other",1);
    }

    @Override
    public void msg(String msg) {

    }

    @Override
    public void detailSuc(boolean isRefresh, IncomeDetailBean data) {
        if (isDetached()) return;
        if (isRefresh){
            // call is null when the fragment was built without instance, so the callback is
            // optional.
            if (call != null) {
                call.call(data);
            }
            // The two share links are saved under their keys only when the response has
            // apprentice_url; otherwise the stored values stay as they were.
            if (data.apprentice_url != null) {
                //保存sp
                User.get().putString("sp_shoutu_wx_url", data.apprentice_url.wx);
                User.get().putString("sp_shoutu_pyq_url", data.apprentice_url.wxtmline);
            }
            if (data.getList().size()>0){
                adapter.setNewInstance(data.getList());
                // Paging is enabled only after a refresh returns rows.
                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                binding.empty.setVisibility(View.GONE);
            }else {
                // Passing null clears the rows before the empty message is shown.
                adapter.setNewInstance(null);
                binding.empty.setVisibility(View.VISIBLE);
                binding.empty.setText("您目前还没有其他收入");
            }
        }else {
            if (data.getList().size()>0){
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(data.getList());
            }else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void detailErr(boolean isRefresh, String msg) {
        if (isDetached()) return;
        if (isRefresh){
            binding.empty.setVisibility(View.VISIBLE);
            // Tapping the empty view retries the first page.
            binding.empty.setOnClickListener(v->initData());
        }else {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }


    @Override
    public void onLoadMore() {
        // Waits 250 ms, then advances page and requests that page.
        binding.recycler.postDelayed(()->{
            page++;mPresenter.reqIncomeDetail(false,"other",page);
        },250);
    }

    @Override
    protected void onSafeReceiv(Context context, Intent intent, String action) {
        super.onSafeReceiv(context, intent, action);
        // The adapter check skips the reload until initView has built the list; when it runs, the
        // money-update broadcast goes out before page 1 is reloaded.
        if (action.equals("act_income_detail_update")){
            if (adapter != null) {
                SendRecvHelper.send(NewBaseApp.getApp(),"act_click_sign_in_update_money");
                initData();
            }
        }
    }


    public IncomeOtherDetailCall call;
    /**
     * Builds the fragment and stores the callback that receives each refreshed response.
     */
    public static NewIncomeOtherFragment instance(IncomeOtherDetailCall call) {
        NewIncomeOtherFragment fragment = new NewIncomeOtherFragment();
        fragment.call = call;
        return fragment;
    }

}
