/*
 * Abstract base for the app's entry activities. It feeds incoming intents to the shared IWXAPI
 * client, with itself as the event handler. It forwards each lifecycle event, request and response
 * to the media object stored in the WeChat singleton.
 */
package fz.build.wechatshare;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WeChatEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWxApi may return null when no app id was set, and in that case intent handling is
        // skipped.
        if (WeChat.getInstance().getWxApi(getApplicationContext()) != null) {
            WeChat.getInstance().getWxApi(getApplicationContext()).handleIntent(getIntent(), this);
        }
        // getMediaObject never returns null, so this check always passes. When no object is
        // stored, each call may return a fresh default object.
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onCreate(this, WeChat.getInstance().getWxApi(getApplicationContext()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent so later reads see it.
        setIntent(intent);
        if (WeChat.getInstance().getWxApi(getApplicationContext()) != null) {
            WeChat.getInstance().getWxApi(getApplicationContext()).handleIntent(intent, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onResume(this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onReq(this, baseReq);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onResp(this, baseResp);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onDestroy();
        }
    }

    /**
     * When a media object is present, back handling is left to it and the activity does not finish
     * on its own.
     */
    @Override
    public void onBackPressed() {
        if (WeChat.getInstance().getMediaObject() != null) {
            WeChat.getInstance().getMediaObject().onBackPressed(this);
        } else {
            finish();
            overridePendingTransition(R.anim.wechat_act_enter, R.anim.wechat_act_exit);
        }
    }

    /**
     * Overridden so that every finish plays the same transition animation, including the default
     * object's finish call in onResume.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.wechat_act_enter, R.anim.wechat_act_exit);
    }
}
