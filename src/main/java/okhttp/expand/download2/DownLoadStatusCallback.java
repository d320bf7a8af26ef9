package okhttp.expand.download2;

/**
 * 下载状态回调，DownLoadManager 在下载线程上调用（onError 在主线程）
 */
public interface DownLoadStatusCallback<T> {

    void onPrepare(T bean);

    void onStart(T bean);

    void onProgress(T bean, int currentSize);

    void onSuccess(T bean);

    void onFinished(T bean);

    void onError(T bean);

    void onStop(T bean);

    void onPause(T bean);

    void onCancel(T bean);
}
