/*
 * Builds two shareable poster images of the user's income and shares one of them through ShareSDK.
 * On the first window focus, after a 150 ms delay and a read/write permission check, it encodes
 * the WeChat QR string off the main thread. The result comes back through mHandler with what=1;
 * the poster view is snapshotted into wxBmp, and then the moments QR is encoded and comes back
 * with what=2, which is snapshotted into pyqBmp. createFile writes both bitmaps to fixed file
 * names, turns on the share click listeners and sets isCreated. Tapping the poster opens
 * WXShareDialog, whose toShare callback picks the file for the chosen target.
 */
package com.tellevan.mob.longhbao.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.build.base.dialog.BaseDialog;
import com.build.base.utils.Logger;
import com.build.base.utils.Utils;
import com.tellevan.mob.longhbao.R;
import com.tellevan.mob.longhbao.app.ShareSDK;
import com.tellevan.mob.longhbao.app.base.AppBaseToolbarNoPresenterActivity;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.bean.ShareContentJson;
import com.tellevan.mob.longhbao.app.callback.ShareListenerImpl;
import com.tellevan.mob.longhbao.app.callback.ShareToCallback;
import com.tellevan.mob.longhbao.app.permission.PermissionHelp;
import com.tellevan.mob.longhbao.app.permission.PermissionTool;
import com.tellevan.mob.longhbao.app.permission.PermissionUtils;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.WXShareDialog;
import com.tellevan.mob.longhbao.databinding.ActivityBaskincomeBinding;
import com.tellevan.mob.longhbao.utils.FileUtils;
import com.tellevan.mob.longhbao.utils.TextSpannable;
import com.tellevan.mob.longhbao.utils.qrcode.QRCodeEncoder;
import com.tellevan.mob.longhbao.utils.qrcode.QRTool;

import fz.build.utils.ScreenUtil;

import java.io.File;
import java.util.List;

public class NewBaskIncomeActivity extends AppBaseToolbarNoPresenterActivity<ActivityBaskincomeBinding> implements ShareToCallback.ShareToCallForDialog {
    /**
     * money and key come from the intent extras. money is displayed, and key is read but not used
     * in this class.
     */
    private String money;
    private String key;
    private WXShareDialog dialog;
    /**
     * These two strings are the QR payloads for the WeChat and moments posters, read from the
     * stored user in initData.
     */
    private String wxCode;
    private String pyqCode;
    private Bitmap wxBmp;
    private Bitmap pyqBmp;
    private File wxFile;
    private File pyqFile;
    /**
     * isCreated becomes true only at the end of createFile. requestPermission keeps more than one
     * permission request from being in flight at a time.
     */
    private boolean isCreated;
    private boolean requestPermission;


    @Override
    public ActivityBaskincomeBinding getBinding() {
        money = getIntent().getStringExtra("money");
        key = getIntent().getStringExtra("key");
        return ActivityBaskincomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The base toolbar is hidden and the status bar area is tinted, so the poster fills the
        // screen. back() serves as the close action.
        rootBinding.baseToolbar.hide();
        rootBinding.toolbarStatusview.setBackgroundColor(ContextCompat.getColor(NewBaseApp.getApp(), R.color.bask_income_toolbar));
        wxCode = User.get().getErweimaForWX();
        pyqCode = User.get().getErweimaForPYQ();
        // The amount renders as a 30-size "¥" followed by money at the builder's default size,
        // both in the Impact.ttf font.
        TextSpannable.create()
                .append(new TextSpannable.Builder()
                        .text("¥")
                        .textSize(30))
                .append(new TextSpannable.Builder()
                        .text(money))
                .setFont(true, "Impact.ttf")
                .into(binding.baskMoney);

    }

    private void createQrcode(String shareTarget) {
        // Only "weixin" and "pyq" start encoding; any other target does nothing. Both paths use a
        // 200 dp QR size converted to pixels, and each posts its bitmap back with a different what
        // code so handleMessage knows which poster to snapshot.
        if (shareTarget.equals("weixin")) {
            QRTool.THREAD_POOL.execute(() -> {
                //二维码图片较大时，生成图片的时间可能较长，因此放在新线程中
                Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(wxCode, ScreenUtil.dip2px(NewBaseApp.getApp(), 200));
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = qrCode;
                mHandler.sendMessage(msg);
            });
        } else if (shareTarget.equals("pyq")) {
            QRTool.THREAD_POOL.execute(() -> {
                //二维码图片较大时，生成图片的时间可能较长，因此放在新线程中
                Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(pyqCode, ScreenUtil.dip2px(NewBaseApp.getApp(), 200));
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = qrCode;
                mHandler.sendMessage(msg);
            });
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Because isCreated stays false until createFile completes, each focus gain before then
        // schedules another delayed pass. The requestPermission flag only guards the permission
        // dialog, not the encoding.
        if (hasFocus && !isCreated) {
            Logger.e("---创建图片--hasFocus:" + hasFocus + ",:" + isCreated);
            mHandler.postDelayed(new Runnable() {//延迟150毫秒
                @Override
                public void run() {
                    // An empty list of ungranted permissions means read/write is fully granted.
                    boolean isPerAll = PermissionUtils.getPermissionResult(PermissionUtils.PERMISSIONS_READ_AND_WRITE).size() == 0;
                    if (!isPerAll && !requestPermission) {
                        requestPermission = true;
                        PermissionTool.get().requestPermission(mContext, PermissionUtils.PERMISSIONS_READ_AND_WRITE, 200, new PermissionTool.PermissionCall() {
                            @Override
                            public void onPermissionOk() {
                                // Once permission is granted, generation starts with the WeChat
                                // QR, exactly as in the already-granted path at the end of run.
                                requestPermission = false;
                                createQrcode("weixin");
                            }

                            @Override
                            public void onPermissionNo(List<String> allP, List<String> resultNo) {
                                // When permission is refused, no QR is made. The flag is cleared
                                // when the user answers the explanation dialog, so a later focus
                                // gain can ask again.
                                PermissionHelp.checkAllPermission(PermissionUtils.PERMISSIONS_READ_AND_WRITE, (dialog, which) -> {
                                    requestPermission = false;
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                            }
                        });
                        // The return stops createQrcode from running before the user has answered.
                        // The permission callback starts it instead.
                        return;
                    }
                    createQrcode("weixin");
                }
            }, 150);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The two steps run in order because both posters share baskQrcodeIv. The WeChat snapshot
        // must be taken before the moments QR replaces the image, which is why pyq encoding starts
        // only from here.
        if (msg.what == 1) {
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap != null) {
                binding.baskQrcodeIv.setImageBitmap(bitmap);
                // getViewBitmap captures the whole baskRoot view, so the saved image is the full
                // poster with the amount and the QR, not just the QR bitmap.
                wxBmp = Utils.getViewBitmap(binding.baskRoot);
                createQrcode("pyq");//结果回调在handleMessage中
            }
        } else if (msg.what == 2) {
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap != null) {
                binding.baskQrcodeIv.setImageBitmap(bitmap);
                // After the second snapshot both bitmaps exist, and createFile can write them.
                pyqBmp = Utils.getViewBitmap(binding.baskRoot);
                createFile();
            }
        }
        // Both codes fall through to the base handler, so its own message handling still runs.
        return super.handleMessage(msg);
    }

    /**
     * 创建图片文件
     */
    private void createFile() {
        // These locals shadow the wxFile/pyqFile fields and are used only to delete earlier
        // copies. The fields are set from saveFile's return values below.
        File wxFile = FileUtils.getFile(mContext, FileUtils.QRCODE_PATH + "wxbaskincome.jpg");
        File pyqFile = FileUtils.getFile(mContext, FileUtils.QRCODE_PATH + "pyqbaskincome.jpg");
        if (wxFile.exists()) {
            //有旧文件则删除
            FileUtils.deleteFile(wxFile);
        }

        if (pyqFile.exists()) {
            //有旧文件则删除
            FileUtils.deleteFile(pyqFile);
        }
        // A null bitmap skips saving, so the matching field keeps its previous value.
        if (wxBmp != null) {
            this.wxFile = FileUtils.saveFile(mContext, FileUtils.getFile(mContext, FileUtils.QRCODE_PATH + "wxbaskincome.jpg"), wxBmp);
        }
        if (pyqBmp != null) {
            this.pyqFile = FileUtils.saveFile(mContext, FileUtils.getFile(mContext, FileUtils.QRCODE_PATH + "pyqbaskincome.jpg"), pyqBmp);
        }
        Logger.e("图片生成:" + this.wxFile.exists() + ",:" + this.pyqFile.exists());
        // Share listeners are attached only after both files are written, so a tap before then
        // does not open the dialog.
        binding.baskRoot.setOnClickListener(shareClickListener);
        binding.baskQrcodeIv.setOnClickListener(shareClickListener);
        binding.baskMoney.setOnClickListener(shareClickListener);
        isCreated = true;
    }

    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is created on first tap with this activity as its ShareToCallForDialog
            // and reused on later taps.
            if (dialog == null) {
                dialog = new WXShareDialog(mContext, false, NewBaskIncomeActivity.this);
            }
            dialog.show();
        }
    };

    @Override
    public void toShare(BaseDialog dialog, String shareTarget) {
        //分享二维码
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // If either cached file was removed since creation, both are rewritten from the bitmaps
        // held in memory. isCreated is reset first and set again by createFile.
        if (!wxFile.exists() || !pyqFile.exists()) {
            isCreated = false;
            createFile();
        }
        if (isCreated) {
            ShareContentJson json = new ShareContentJson();
            json.shareTarget = shareTarget;
            // Only "weixin" selects the WeChat poster. Any other target, such as "pyq", gets the
            // moments file.
            json.image = shareTarget.equals("weixin") ? wxFile.getPath() : pyqFile.getPath();
            json.isBase64Img = true;
            json.isCreateApk = true;
            ShareSDK.get().share(json, new ShareListenerImpl());
        }
    }

    /**
     * back is public and takes a View, which matches the signature used by layout onClick
     * attributes.
     */
    public void back(View view) {
        finish();
    }
}
