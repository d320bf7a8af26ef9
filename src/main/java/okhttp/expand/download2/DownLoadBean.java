package okhttp.expand.download2;

import java.io.Serializable;

/**
 * 一个下载任务：先写到 {@link #tempPath}，完成后改名为 {@link #getPath()}
 */
public class DownLoadBean implements Serializable {

    public String fileName;
    /** 目录，以分隔符结尾 */
    public String path;
    public String downloadUrl;
    /** 总大小（字节），响应没给长度时在完成后等于已下载大小 */
    public int fileSize;
    /** 已下载大小（字节） */
    public int currentSize;
    public String tempPath;
    public String error;
    public boolean done;

    public DownLoadBean(String fileName, String path, String downloadUrl, int fileSize, int currentSize) {
        this.fileName = fileName;
        this.path = path;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
        this.currentSize = currentSize;
        this.tempPath = getPath() + ".tmp";
    }

    /**
     * 目标文件路径：path + fileName
     */
    public String getPath() {
        return path + fileName;
    }
}
