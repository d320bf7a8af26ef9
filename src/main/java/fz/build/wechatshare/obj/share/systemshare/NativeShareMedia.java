/*
 * Shares an image file or text through Android's ACTION_SEND and reports the outcome to the
 * inherited listener, either straight to a fixed WeChat activity or through the system chooser
 * when isAllShare is set. onCreate sets up the intent, including the target class, timeline text
 * and clipboard copy, and then toShare attaches the payload and starts it. Any early failure
 * reports onError and finishes the activity. The pause, stop and resume callbacks share the
 * isJumpWX and isAllTag flags to decide, on return, whether to report success or cancel. onDestroy
 * resets those flags and drops the listener.
 */
package fz.build.wechatshare.obj.share.systemshare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import fz.build.wechatshare.obj.share.DefaultShareBase;

import java.io.File;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 系统分享内容
 */
public class NativeShareMedia extends DefaultShareBase {
    /**
     * Source-only marker for values meant to hold a WeChat share activity class name such as
     * WEIXIN or WEIXINTIMELINE; it has no members and nothing checks it at run time.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface ShareTo{}

    /**
     * Class name passed to setClassName on the direct path; it is read only when isAllShare is
     * false, and an empty value aborts the share there.
     */
    @ShareTo public String from = WEIXIN;
    /**
     * When non-null the share is an image; when null the share is plain text built from text.
     */
    public File imageFile;
    public String text;

    private final String wechatPkg = "com.tencent.mm";
    public static final String WEIXIN = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String WEIXINTIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * isJumpWX is set once the activity has been paused or stopped since the share began; isAllTag
     * makes the next qualifying resume report onCancel instead of onSuccess.
     */
    private boolean isAllShare,isJumpWX,isAllTag;
    /**
     * Created in onCreate and completed in toShare, so toShare must not run first.
     */
    private Intent intent;

    public NativeShareMedia(boolean isAllShare) {
        this.isAllShare = isAllShare;
    }

    @Override
    public void onCreate(Activity activity, IWXAPI wxapi) {

        if (mListener != null) {
            mListener.onStart(activity);
        }

        //----分享至微信
        intent = new Intent(Intent.ACTION_SEND);
        if (!isAllShare) {

            isAllTag = false;
            if(TextUtils.isEmpty(from)){
                if (mListener != null) {mListener.onError(new Exception("未设置分享目标"));}
                activity.finish();
                return;
            }
            // Package plus class make the intent explicit, so if that activity cannot be resolved,
            // startActivity throws into the catch in toShare.
            intent.setPackage(wechatPkg);
            intent.setClassName(wechatPkg, from);

            //----分享至朋友圈时附带文本,并复制到剪贴板
            if(from.equals(WEIXINTIMELINE) && !TextUtils.isEmpty(text)){
                // Timeline text is accepted only together with an image; text with no image is
                // rejected before any intent starts.
                if(imageFile == null){
                    if (mListener != null) {mListener.onError(new Exception("不支持纯文本分享至朋友圈"));}
                    activity.finish();
                    return;
                }
                intent.putExtra("Kdescription",text);
                copy(activity,text);
            }
        }

        // The tap reports onCancel and finishes only when a listener is attached; without one the
        // tap does nothing.
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
                activity.finish();
            }
        });
        toShare(activity);
    }

    private void toShare(Activity activity){

        if(imageFile!=null){
            intent.setType("image/*");
            try {
                Uri uri;
                // From Android N a content URI from the FileProvider with authority
                // "<package>.fileprovider" is used together with a read grant; if getUriForFile
                // throws, the catch reports the error and finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(imageFile);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (Exception e) {
                if (mListener != null) {mListener.onError(e);}
                activity.finish();
                return;
            }
        }else{
            intent.setType("text/plain");
            // Concatenating with "" turns a null text into the string "null", so the extras are
            // never null.
            intent.putExtra(Intent.EXTRA_TEXT, "" + text);
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + text);
        }

        try {
            if (isAllShare) {
                activity.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            if (mListener != null) {mListener.onError(e);}
            activity.finish();
        }
    }

    @Override
    public void onResume(Activity activity) {

        // On the direct path, a return after a pause or stop reports onSuccess and onActivityStop;
        // when isAllTag is set it reports onCancel instead.
        if (isJumpWX) {
            if (mListener != null) {
                if(isAllTag){
                    mListener.onCancel();
                }else{
                    mListener.onSuccess();
                    mListener.onActivityStop();
                }
            }
            activity.finish();
        }
        // For chooser shares the first resume arms both flags: onResume with both false reports
        // nothing and sets them, and the next onResume reports onCancel and finishes.
        if(isAllShare){
            isAllTag = true;
            isJumpWX = true;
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

    @Override
    public void onDestroy() {
        isJumpWX = false;
        isAllTag = false;
        mListener = null;
    }

    @SuppressWarnings("deprecation")
    private void copy(Context context, String data) {
        try {
            // Above HONEYCOMB the ClipData API is used, otherwise the deprecated text clipboard;
            // any exception is swallowed so a failed copy never stops the share.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
                // 得到剪贴板管理器
                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("data", data);
                clipboardManager.setPrimaryClip(clipData);
                return;
            }
            android.text.ClipboardManager _clipboardManager = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            _clipboardManager.setText(data);
        } catch (Exception e) {}
    }
}
