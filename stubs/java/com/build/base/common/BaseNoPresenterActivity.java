// Stand-in for the in-house base library com.build.base (not available): base activity template.
package com.build.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.build.base.ActivityManager;

/**
 * 基类 Activity 模板。onCreate 顺序：登记到 {@link ActivityManager} → 创建主线程 mHandler →
 * binding = getBinding() → setContentView(binding.getRoot())（binding 为 null 时用 getLayoutId()）→
 * styleBar(this) → initView() → initData()。
 */
public abstract class BaseNoPresenterActivity<VB extends ViewBinding> extends AppCompatActivity
        implements Handler.Callback, View.OnClickListener {

    protected VB binding;
    protected Activity mContext;
    /** 主线程 Handler，回调为本 Activity 的 {@link #handleMessage(Message)} */
    protected Handler mHandler;

    private final LocalReceiver localReceiver = new LocalReceiver((context, intent, action) -> onSafeReceive(intent, action));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getAppInstance().addActivity(this);
        mHandler = new Handler(Looper.getMainLooper(), this);
        binding = getBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        styleBar(this);
        onBeforeInitView();
        initView();
        initData();
    }

    // 供 BaseActivity 在 initView 之前创建 presenter
    void onBeforeInitView() {
    }

    /** 创建界面 binding，onCreate 中只调用一次；可返回 null */
    public abstract VB getBinding();

    /** getBinding() 返回 null 时使用的布局，0 表示不设置内容 */
    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public abstract void initData();

    /** 状态栏样式钩子，在 setContentView 之后、initView 之前调用 */
    public void styleBar(Activity activity) {
    }

    /**
     * 注册本地广播（与 SendRecvHelper.send 同一通道），多次调用累加 action；onDestroy 时注销。
     * 收到后在主线程回调 {@link #onSafeReceive(Intent, String)}。
     */
    public void regBroadcastRecv(String... actions) {
        localReceiver.add(this, actions);
    }

    public void onSafeReceive(Intent intent, String action) {
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /** 隐藏软键盘 */
    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        localReceiver.unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        ActivityManager.getAppInstance().removeActivity(this);
        super.onDestroy();
    }
}
