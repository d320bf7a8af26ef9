// Stand-in for the in-house core library fz.build.core (not available): a step of a task queue.
package fz.build.core.task;

/**
 * 任务：由 {@link TaskController#next(TaskController.TaskCall)} 调用 execute；
 * 完成后自行 remove(this) 或 setComplete(true)，再 next(call)。
 */
public abstract class Task {

    private boolean complete;

    /** @return 返回值不被使用 */
    protected abstract int execute(TaskController controller, TaskController.TaskCall call);

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
