/*
 * Demo task: it logs its data, waits 2000 ms on a Handler tied to the calling thread's looper,
 * then marks itself complete and advances the controller.
 */
package com.tellevan.mob.longhbao.job;

import android.os.Handler;
import android.util.Log;

import fz.build.core.task.Task;
import fz.build.core.task.TaskController;

public class Job2 extends Task {
    private String data;

    @Override
    public int execute(TaskController taskController, TaskController.TaskCall taskCall) {
        Log.e("Job", "执行job:" + data);

        new Handler().postDelayed(() -> {
            Log.e("Job", data + ">>执行完毕");
            setComplete(true);
            taskController.next(taskCall);
        }, 2000);
        return 0;
    }

    public void setData(String data) {
        // Resetting the complete flag lets the same instance be queued and run again.
        setComplete(false);
        this.data = data;
    }
}
