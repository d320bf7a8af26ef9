/*
 * Sends an act_right_bottom_img signal when the model carries an ad_position. It moves a new user
 * whose guide step is still 0 on to step 1, and always advances the chain.
 */
package com.tellevan.mob.longhbao.job.allapp;

import android.app.Activity;
import android.os.Handler;

import com.build.base.receive.SendRecvHelper;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.job.AllAppJob;

import fz.build.core.task.TaskController;

public class RightPosJob extends AllAppJob {

    @Override
    protected void runJob(Activity activity, Handler handler, AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall) {
        if (model.ad_position != null) {
            SendRecvHelper.send(activity, "act_right_bottom_img");
        }

        // Only a guide step of exactly 0 is raised, so a user already past it keeps their value.
        if (User.get().isNewUser()
                && User.get().getGuideNext() == 0) {
            User.get().putInt("sp_user_guide_next", 1);
        }

        taskController.remove(this);
        taskController.next(taskCall);
    }
}
