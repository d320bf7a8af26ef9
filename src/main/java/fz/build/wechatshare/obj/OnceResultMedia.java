package fz.build.wechatshare.obj;

import android.app.Activity;

/**
 * 只回调一次结果的媒体对象（登录、打开小程序）：结果回调后关闭中转页，之后的结果都忽略；
 * 点中转页、或从微信返回却没有收到结果，都视为取消。
 */
public abstract class OnceResultMedia extends WXMediaObjectImpl {
    private boolean isJumpWX;// 已跳转到微信
    private boolean isDone;// 已回调结果

    /**
     * 未成功的结果，error 为空表示取消
     */
    protected abstract void onFail(Exception error);

    /**
     * 点中转页视为取消
     */
    protected void cancelOnTap(Activity activity) {
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(v -> {
            finish(activity, null);
        });
    }

    /**
     * 回调一次结果 result 并关闭中转页
     */
    protected void finishWith(Activity activity, Runnable result) {
        if (!isDone) {
            isDone = true;
            result.run();
        }
        activity.finish();
    }

    /**
     * 回调一次未成功的结果并关闭中转页，error 为空表示取消
     */
    protected void finish(Activity activity, Exception error) {
        finishWith(activity, () -> onFail(error));
    }

    @Override
    public void onResume(Activity activity) {
        // 从微信返回却没有收到结果，视为取消
        if (isJumpWX) {
            finish(activity, null);
        }
    }

    @Override
    public void onPause(Activity activity) {
        isJumpWX = true;
    }

    @Override
    public void onStop(Activity activity) {
        isJumpWX = true;
    }
}
