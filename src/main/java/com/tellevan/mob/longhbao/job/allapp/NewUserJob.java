/*
 * Copies the new-user flag from the model into the User store and then advances the chain. When
 * new_user_show_money is null, nothing is stored and the task just moves on.
 */
package com.tellevan.mob.longhbao.job.allapp;

import android.app.Activity;
import android.os.Handler;

import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.job.AllAppJob;

import fz.build.core.task.TaskController;

public class NewUserJob extends AllAppJob {

    @Override
    protected void runJob(Activity activity, Handler handler, AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall) {
        if(model.new_user_show_money != null){
            User.get().setNewUser(model.new_user_show_money.is_show);
            // The first-share flag is stored as the opposite of is_show: is_show true stores
            // false, and is_show false stores true.
            if(model.new_user_show_money.is_show){
                User.get().isFirstShareArt(false);
            } else {
                User.get().isFirstShareArt(true);
            }
            taskController.remove(this);
            taskController.next(taskCall);
        } else {
            taskController.remove(this);
            taskController.next(taskCall);
        }
    }
}
