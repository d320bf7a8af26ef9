package fz.build.wechatshare.call;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

public interface WeChatBase {

    /**
     * 微信中转页(WeChatEntryActivity)的生命周期与回调交给媒体对象处理
     */
    interface WXMediaObject {

        void onCreate(Activity activity, IWXAPI api);

        void onReq(Activity activity, BaseReq req);

        void onResp(Activity activity, BaseResp resp);

        void onResume(Activity activity);

        void onPause(Activity activity);

        void onStop(Activity activity);

        void onDestroy();

        void onBackPressed(Activity activity);
    }

    /**
     * 主线程 Handler，弱引用持有对象，对象被回收后不再处理消息
     */
    abstract class HandlerHelperAdapter<T> extends Handler {
        private final WeakReference<T> ref;

        public HandlerHelperAdapter(T t) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            T t = ref.get();
            if (t != null) {
                processTask(t, msg);
            }
        }

        public abstract void processTask(T t, Message msg);
    }
}
