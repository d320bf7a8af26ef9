/*
 * Shows notices one at a time as picture dialogs, always taking the head of the model's
 * new_notices list. Closing a dialog removes that head, saves the shortened model under
 * allapp_json and calls execute again, so the next notice appears after the base delay. The task
 * leaves the controller once the list is empty, the head is null, the head has no picture, or the
 * activity is finishing.
 */
package com.tellevan.mob.longhbao.job.allapp;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.ActivitysDialog;
import com.tellevan.mob.longhbao.job.AllAppJob;

import fz.build.core.task.TaskController;
import fz.build.okhttp.utils.OkhttpUtil;

public class ActivitysJob extends AllAppJob {

    @Override
    protected void runJob(Activity activity, Handler handler,

                          AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall) {
        if(model.getNew_notices().size() > 0){
            if(model.getNew_notices().get(0) != null){
                if(!activity.isFinishing() && !TextUtils.isEmpty(model.getNew_notices().get(0).picture)){
                    new ActivitysDialog(
                            activity,
                            model.getNew_notices().get(0).picture,
                            model.getNew_notices().get(0).url,
                            (dialog, which) -> {
                                if(dialog != null && dialog.isShowing()){
                                    dialog.dismiss();
                                }
                                // Removing the notice just shown before calling execute again is
                                // what moves the loop forward; without it the same notice would be
                                // shown again.
                                if(model.getNew_notices().size() > 0){
                                    model.getNew_notices().remove(0);
                                }
                                // Stores the string that OkhttpUtil.reqParams builds from the
                                // trimmed model, so the saved copy matches the notices still left.
                                User.get().putString("allapp_json", OkhttpUtil.reqParams(model));
                                setModel(model);
                                execute(taskController, taskCall);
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
            taskController.remove(this);
            taskController.next(taskCall);
        }
    }
}
