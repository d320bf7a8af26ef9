/*
 * Shows the main screen's startup dialogs from AllAppModel data by queueing job objects on a
 * DefaultTaskControllerImpl. The order of the add calls sets the order the dialogs are offered:
 * version update, bind mobile, activities, new user, right position, then words alert.
 * appVersionUpdate runs only the version job, with its manual and checkUserInforment flags, for a
 * standalone check. Both methods report through DialogShowComplete, but only if they get past
 * their early returns.
 */
package com.tellevan.mob.longhbao.app.helper;

import android.app.Activity;
import android.os.Handler;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.callback.BaseHttpCall;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.job.allapp.ActivitysJob;
import com.tellevan.mob.longhbao.job.allapp.AppVersionUpdateJob;
import com.tellevan.mob.longhbao.job.allapp.CheckBindMobileJob;
import com.tellevan.mob.longhbao.job.allapp.NewUserJob;
import com.tellevan.mob.longhbao.job.allapp.RightPosJob;
import com.tellevan.mob.longhbao.job.allapp.WordsAlertJob;

import fz.build.core.task.DefaultTaskControllerImpl;
import fz.build.core.task.TaskController;

public class MainDialogPopHelper {
    /**
     * 按顺序依次执行各个弹窗任务
     */
    public static void priorityDialog(Activity activity, Handler handler, AllAppModel allAppModel, BaseHttpCall.DialogShowComplete dialogShowComplete) {
        // A null activity falls back to the current foreground activity. If that activity is
        // missing or finishing, or there is no handler, the method returns and dialogShowComplete
        // is never called.
        Activity popActivity = null;
        if (activity == null)
            popActivity = ActivityManager.getAppInstance().currentActivity();
        else
            popActivity = activity;

        if (popActivity == null || popActivity.isFinishing())
            return;

        if (handler == null)
            return;
        //延迟100毫秒
        Activity finalPopActivity = popActivity;
        handler.postDelayed(() -> {
            // The activity is checked again because it may have started finishing during the 100
            // ms delay.
            if (finalPopActivity == null || finalPopActivity.isFinishing())
                return;
            TaskController taskExecutor = new DefaultTaskControllerImpl();
            // Every job receives the same activity, handler and model. The callback passed to next
            // logs the finish and calls dialogShowComplete when one was supplied.
            taskExecutor
                    .add(new AppVersionUpdateJob().addData(finalPopActivity, handler, allAppModel))
                    .add(new CheckBindMobileJob().addData(finalPopActivity, handler, allAppModel))
                    .add(new ActivitysJob().addData(finalPopActivity, handler, allAppModel))
                    .add(new NewUserJob().addData(finalPopActivity, handler, allAppModel))
                    .add(new RightPosJob().addData(finalPopActivity, handler, allAppModel))
                    .add(new WordsAlertJob().addData(finalPopActivity, handler, allAppModel))
                    .next(() -> {
                        Logger.e("allapp任务执行完毕");
                        if (dialogShowComplete != null) {
                            dialogShowComplete.showComplete();
                        }
                    });
        }, 100);
    }

    /**
     * 检测app版本的升级
     */
    public static void appVersionUpdate(Activity activity, boolean manual, Handler handler, AllAppModel allAppModel, boolean checkUserInforment, BaseHttpCall.DialogShowComplete dialogShowComplete) {

        // A null model returns before any job is queued, so the completion callback is not
        // invoked.
        if (allAppModel == null) return;

        TaskController taskExecutor = new DefaultTaskControllerImpl();
        taskExecutor
                .add(new AppVersionUpdateJob(manual, checkUserInforment).addData(activity, handler, allAppModel))
                .next(() -> {
                    if (dialogShowComplete != null) {
                        dialogShowComplete.showComplete();
                    }
                });

    }
}
