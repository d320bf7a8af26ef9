/*
 * Shows the model's wordsAlert messages one by one in a notify dialog, always taking the head of
 * the list. Dismissing a dialog removes that head, saves the trimmed model under allapp_json and
 * calls execute again. That call posts runJob again after the base delay, which shows the next
 * message.
 */
package com.tellevan.mob.longhbao.job.allapp;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.sp.User;
import com.tellevan.mob.longhbao.app.ui.dialog.NotifyConfigDailog;
import com.tellevan.mob.longhbao.job.AllAppJob;

import fz.build.core.task.TaskController;
import fz.build.okhttp.utils.OkhttpUtil;

public class WordsAlertJob extends AllAppJob {

    @Override
    protected void runJob(Activity activity, Handler handler, AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall) {
        if(model.getWordsAlert().size() > 0){
            // A finishing activity, a null head or a head with empty content ends the task for
            // this round, even if later entries could have been shown.
            if(activity.isFinishing()
                    || model.getWordsAlert().get(0) == null
                    || TextUtils.isEmpty(model.getWordsAlert().get(0).content)){
                next(taskController, taskCall);
                return;
            }

            if(!TextUtils.isEmpty(model.getWordsAlert().get(0).content)){
                // The dialog receives the head's content, its dismiss value and the entry itself;
                // the close callback drives the next round.
                new NotifyConfigDailog(activity,
                        model.getWordsAlert().get(0).content,
                        (dialog) -> {
                            if (dialog != null){
                                dialog.dismiss();
                            }

                            if(model.getWordsAlert().size() > 0){
                                model.getWordsAlert().remove(0);
                            }

                            User.get().putString("allapp_json", OkhttpUtil.reqParams(model));
                            setModel(model);
                            execute(taskController, taskCall);
                        }, model.getWordsAlert().get(0).dismiss,
                        model.getWordsAlert().get(0)).show();
            } else {
                next(taskController, taskCall);
            }
        } else {
            next(taskController, taskCall);
        }
    }

    /**
     * Common exit: remove this task and start the next one.
     */
    private void next(TaskController taskController, TaskController.TaskCall taskCall) {
        taskController.remove(this);
        taskController.next(taskCall);
    }
}
