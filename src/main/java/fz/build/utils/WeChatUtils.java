/*
 * Starts WeChat's launcher activity with one intent extra chosen per shortcut action. Each method
 * returns false instead of throwing when the launch fails.
 */
package fz.build.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class WeChatUtils {
    /**
     * The scanner, exit, restart and finish actions set a boolean extra to true under their own
     * key. The QR code, wallet and voip actions instead pass a launch-type string under one shared
     * key.
     */
    public static boolean jumpScanner(Activity activity) {
        return launcherUI(activity,true,"LauncherUI.From.Scaner.Shortcut");
    }
    public static boolean jumpMyQrCode(Activity activity) {
        return launcherUI(activity,"LauncherUI.Shortcut.LaunchType","launch_type_my_qrcode");
    }
    public static boolean jumpOfflineWallet(Activity activity) {
        return launcherUI(activity,"LauncherUI.Shortcut.LaunchType","launch_type_offline_wallet");
    }
    public static boolean jumpVoip(Activity activity) {
        return launcherUI(activity,"LauncherUI.Shortcut.LaunchType","launch_type_voip");
    }
    public static boolean jumpAbsolutelyExit(Activity activity) {
        return launcherUI(activity,true,"absolutely_exit");
    }
    public static boolean jumpExitAndRestart(Activity activity) {
        return launcherUI(activity,true,"exit_and_restart");
    }
    public static boolean jumpCanFinish(Activity activity) {
        return launcherUI(activity,true,"can_finish");
    }
    /**
     * Overload for string extras, where paramName is the key and param is the value.
     */
    private static boolean launcherUI(Activity activity,String paramName, String param) {
        try {
            Intent intent=getWeChatIntent();
            intent.putExtra(paramName, param);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Overload for boolean extras. The argument order differs from the string overload: the value
     * comes second and the key comes last.
     */
    private static boolean launcherUI(Activity activity,boolean value,String paramName) {
        try {
            Intent intent=getWeChatIntent();
            intent.putExtra(paramName, value);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    private static Intent getWeChatIntent(){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        // FLAG_ACTIVITY_NEW_TASK is set so that the launched activity starts in a separate task
        // from the caller's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }
}
