// Stand-in for the in-house core library fz.build.core (not available): in-order task queue.
package fz.build.core.task;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序依次执行任务（在调用方线程，一般是主线程）。
 */
public class DefaultTaskControllerImpl implements TaskController {

    private final List<Task> tasks = new ArrayList<>();

    @Override
    public TaskController add(Task task) {
        tasks.add(task);
        return this;
    }

    @Override
    public void next(TaskCall call) {
        for (Task task : tasks) {
            if (!task.isComplete()) {
                task.execute(this, call);
                return;
            }
        }
        if (call != null) call.call();
    }

    @Override
    public void remove(Task task) {
        tasks.remove(task);
    }

    @Override
    public void clear() {
        tasks.clear();
    }
}
