/*
 * Compares the installed version name with the model's new_version and, when a download is
 * offered, shows an update dialog before the chain goes on. Two flags let the job run outside the
 * start-up chain. isNext decides whether the job advances the controller. isToast decides whether
 * a check that finds no update shows a toast.
 */
package com.tellevan.mob.longhbao.job.allapp;

import android.app.Activity;
import android.os.Handler;

import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.ui.dialog.AppUpdateDialog;
import com.tellevan.mob.longhbao.job.AllAppJob;

import fz.build.core.task.TaskController;
import fz.build.utils.DeviceCompat;
import fz.build.utils.ToastUtil;
import fz.build.utils.VersionUtils;

public class AppVersionUpdateJob extends AllAppJob {
    /**
     * With the defaults, the job advances the chain and stays silent when no update is found.
     */
    private boolean isNext = true;
    private boolean isToast = false;

    public AppVersionUpdateJob() {
    }

    public AppVersionUpdateJob(boolean isNext, boolean isToast) {
        this.isNext = isNext;
        this.isToast = isToast;
    }

    @Override
    protected void runJob(Activity activity, Handler handler, AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall) {
        int isUpdate = VersionUtils.compareVersions(
                DeviceCompat.getVersionName(NewBaseApp.getApp()), model.new_version);
        Logger.e("isUpdate:"+isUpdate);
        // Only a compareVersions result of 1 leads to the dialog path; every other value is
        // handled as no update.
        if(isUpdate == 1){
            if(model.is_download){
                if(!activity.isFinishing()){
                    new AppUpdateDialog(
                            activity,
                            model,
                            (dialog, which) -> {
                                // Only a callback with which equal to 0 advances the chain, and
                                // only when isNext is set. Any other value just closes the dialog
                                // and leaves the task where it is.
                                if(which == 0){
                                    if(isNext){
                                        taskController.remove(this);
                                        taskController.next(taskCall);
                                    }
                                }
                                if(dialog != null && dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                    ).show();
                } else {
                    taskController.remove(this);
                    taskController.next(taskCall);
                }
            } else {
                taskController.remove(this);
                taskController.next(taskCall);
            }
        } else {
            if(isNext){
                taskController.remove(this);
                taskController.next(taskCall);
            } else {
                // With isNext false the controller is not advanced; the toast appears only when
                // isToast is also set.
                if(isToast){
                    ToastUtil.showToast(NewBaseApp.getApp(), "已是最新版本");
                }
            }
        }
    }
}
