package okhttp.expand.download2;

import com.build.base.utils.Logger;

/**
 * 全部方法只记日志，子类按需覆盖
 */
public abstract class DefualtDownLoadStatusCallbackAdapter<T> implements DownLoadStatusCallback<T> {

    private static final String TAG = "DownLoad";

    public DefualtDownLoadStatusCallbackAdapter() {
    }

    @Override
    public void onPrepare(T bean) {
        Logger.e(TAG, "onPrepare");
    }

    @Override
    public void onStart(T bean) {
        Logger.e(TAG, "onStart");
    }

    @Override
    public void onProgress(T bean, int currentSize) {
        Logger.e(TAG, "onProgress:" + currentSize);
    }

    @Override
    public void onSuccess(T bean) {
        Logger.e(TAG, "onSuccess");
    }

    @Override
    public void onFinished(T bean) {
        Logger.e(TAG, "onFinished");
    }

    @Override
    public void onError(T bean) {
        Logger.e(TAG, "onError");
    }

    @Override
    public void onStop(T bean) {
        Logger.e(TAG, "onStop");
    }

    @Override
    public void onPause(T bean) {
        Logger.e(TAG, "onPause");
    }

    @Override
    public void onCancel(T bean) {
        Logger.e(TAG, "onCancel");
    }
}
