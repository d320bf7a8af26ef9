package fz.build.wechatshare.obj.login;

/**
 * 微信授权结果
 */
public class WeChatUser {
    private final String code;

    public WeChatUser(String code) {
        this.code = code;
    }

    /**
     * 授权 code，交给服务端换取用户信息
     */
    public String getCode() {
        return code;
    }
}
