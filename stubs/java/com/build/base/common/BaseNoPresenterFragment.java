// Stand-in for the in-house base library com.build.base (not available): base fragment template.
package com.build.base.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * 基类 Fragment 模板：onCreateView 返回 getBinding() 的根视图；每次创建视图后（onViewCreated，
 * 早于 onResume）依次调用 initView()、initData()。本地广播在视图销毁时注销。
 */
public abstract class BaseNoPresenterFragment<VB extends ViewBinding> extends Fragment
        implements Handler.Callback, View.OnClickListener {

    protected VB binding;
    protected Context mContext;
    protected AppCompatActivity mActivity;
    /** 主线程 Handler，回调为本 Fragment 的 {@link #handleMessage(Message)}；创建视图前即可用 */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), this);

    private final LocalReceiver localReceiver = new LocalReceiver(this::onSafeReceiv);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBeforeInitView();
        initView();
        initData();
    }

    // 供 BaseFragment 在 initView 之前创建 presenter
    void onBeforeInitView() {
    }

    /** 创建视图 binding（onCreateView 中调用） */
    public abstract VB getBinding();

    public void initView() {
    }

    public abstract void initData();

    /**
     * 注册本地广播（与 SendRecvHelper.send 同一通道），多次调用累加 action；视图销毁时注销。
     * 收到后在主线程回调 {@link #onSafeReceiv(Context, Intent, String)}。
     */
    public void regBroadcastRecv(String... actions) {
        localReceiver.add(requireContext(), actions);
    }

    protected void onSafeReceiv(Context context, Intent intent, String action) {
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        localReceiver.unregister(requireContext());
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
