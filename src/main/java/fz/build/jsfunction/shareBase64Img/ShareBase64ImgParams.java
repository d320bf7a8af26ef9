/*
 * JSON shape for the base64 share: tag picks the share target, key is copied onto the share, and
 * baseStr holds the image.
 */
package fz.build.jsfunction.shareBase64Img;

/**
 * 功能：base64 分享数据封装
 */

public class ShareBase64ImgParams {
    public String tag;
    public String key;
    public String baseStr;

    public ShareBase64ImgParams(String tag, String key, String baseStr) {
        this.tag = tag;
        this.key = key;
        this.baseStr = baseStr;
    }
}
