package fz.build.wechatshare.obj.share.defaultshare;

import android.graphics.Bitmap;

/**
 * 默认分享内容：url 不为空分享网页，否则 image 不为空分享图片，否则分享文字 content
 */
public class DefaultShareContent {
    public String title;
    public String content;
    public String url;
    public String image;
    public String openId;
    public String userOpenId;
    /** 分享场景 SendMessageToWX.Req.scene */
    public int from;
    public Bitmap bitmap;
    public Bitmap thumb;

    public DefaultShareContent() {
    }

    public DefaultShareContent(String title, String desc, String webUrl, String thumbUrl) {
        this.title = title;
        this.content = desc;
        this.url = webUrl;
        this.image = thumbUrl;
    }
}
