/*
 * Base for tasks that a TaskController runs in sequence over one shared AllAppModel. Callers pass
 * an activity, handler and model through addData. execute checks that they are usable and then
 * posts runJob on the handler after delayMills. A subclass either removes itself and calls next,
 * or changes the model through setModel and calls execute again, which posts runJob once more.
 */
package com.tellevan.mob.longhbao.job;

import android.app.Activity;
import android.os.Handler;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;

import fz.build.core.task.Task;
import fz.build.core.task.TaskController;

public abstract class AllAppJob extends Task {
    private final String Tag = getClass().getSimpleName();
    private Handler handler;
    private AllAppModel model;
    private Activity mActivity;

    protected long delayMills = 100;

    /**
     * Returns this so the call can be chained while queuing. A null activity here falls back to
     * the current activity when execute runs.
     */
    public Task addData(Activity mActivity, Handler handler, AllAppModel model) {
        this.mActivity = mActivity;
        this.handler = handler;
        this.model = model;
        return this;
    }

    @Override
    protected int execute(TaskController taskController, TaskController.TaskCall taskCall) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (mActivity != null) {
            activity = mActivity;
        }

        // When any input is missing, the task drops out and the chain moves on instead of waiting.
        if (activity == null || activity.isFinishing()
                || handler == null || model == null) {
            taskController.remove(this);
            taskController.next(taskCall);
            return 0;
        }

        Logger.e("执行任务:" + Tag);
        Activity finalActivity = activity;
        handler.postDelayed(() -> runJob(finalActivity, handler, model, taskController, taskCall), delayMills);
        return 0;
    }

    public void setModel(AllAppModel model) {
        this.model = model;
    }

    protected abstract void runJob(Activity activity, Handler handler, AllAppModel model, TaskController taskController, TaskController.TaskCall taskCall);
}
