/*
 * Stops the start-up chain when the model asks for a phone number to be bound: it opens the
 * bind-mobile deep link and clears all queued tasks. Otherwise it removes itself and lets the next
 * task run.
 */
package com.tellevan.mob.longhbao.job.allapp;

import android.app.Activity;
import android.os.Handler;

import com.tellevan.mob.longhbao.app.helper.H5UrlJumpHelper;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.job.AllAppJob;

import fz.build.core.task.TaskController;

public class CheckBindMobileJob extends AllAppJob {

    @Override
    protected void runJob(Activity activity, Handler handler, AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall) {
        if(model.show_bind_mobile){
            H5UrlJumpHelper.jumpTo("renrenkan://bindMobile");
            // 清空剩下所有任务
            taskController.clear();
        } else {
            taskController.remove(this);
            taskController.next(taskCall);
        }
    }
}
