package okhttp.expand.download;

import java.io.File;

/**
 * 单文件下载回调（HttpImpl.download3），可能在任意线程回调
 */
public abstract class DownLoadListenerAdapter {

    /**
     * @param byteRead      已下载字节
     * @param progress      百分比 0..100
     * @param contentLength 总长度，未知时 -1
     * @param done          是否下载完
     */
    public abstract void update(long byteRead, float progress, long contentLength, boolean done);

    public abstract void complete(File file);

    public abstract void error(Exception e);
}
