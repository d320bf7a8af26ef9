/*
 * Shows one ranking list, chosen by a type string stored in the fragment arguments, and loads it
 * through RankingPresenterImpl, which answers through ranking or msg. The type selects both the
 * adapter's mode and the empty-state message. An error message is shown in the same empty view,
 * which then retries on tap.
 */
package com.tellevan.mob.longhbao.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.build.base.common.BaseFragment;
import com.tellevan.mob.longhbao.app.adapter.RankListAdapter;
import com.tellevan.mob.longhbao.app.bean.RankingBean;
import com.tellevan.mob.longhbao.app.mvp.contract.RankingContract;
import com.tellevan.mob.longhbao.app.mvp.presenter.RankingPresenterImpl;
import com.tellevan.mob.longhbao.databinding.RecycleBinding;

import java.util.HashMap;

public class NewRankingListFragment extends BaseFragment<RecycleBinding, RankingPresenterImpl> implements RankingContract.RankingView{


    /**
     * Use this factory so the type argument is always present; otherwise getArguments() returns
     * null and getBinding fails.
     */
    public static NewRankingListFragment instance(String type){
        NewRankingListFragment fragment = new NewRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;
    /**
     * Maps the types "money" and "apprentice" to their empty-list messages.
     */
    private HashMap<String,String> msg = new HashMap<>();
    private RankListAdapter adapter;

    @Override
    public RecycleBinding getBinding() {
        type = getArguments().getString("type");
        return RecycleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected RankingPresenterImpl getPresenter() {
        return new RankingPresenterImpl(this);
    }

    @Override
    public void initData() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RankListAdapter(type);
        binding.recycler.setAdapter(adapter);

        msg.put("money","暂无收益排行榜");
        msg.put("apprentice","暂无收徒排行榜");

        // The presenter calls ranking with the data on success, or msg with error text.
        mPresenter.reqRanking(type);
    }

    @Override
    public void ranking(RankingBean bean) {
        // A non-empty list replaces the adapter data and hides the empty view.
        if (bean.getList().size()>0){
            adapter.setNewData(bean.getList());
            binding.empty.setVisibility(View.GONE);
        }else{
            binding.empty.setVisibility(View.VISIBLE);
            binding.empty.setText(""+msg.get(""+type));
        }
    }

    @Override
    public void msg(String msgs) {
        binding.empty.setVisibility(View.VISIBLE);
        // A tap reruns initData, which creates a new layout manager and adapter, puts the messages
        // again and repeats the request.
        binding.empty.setOnClickListener(view -> initData());
        binding.empty.setText(""+msgs);
    }
}
