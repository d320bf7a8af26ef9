// Stand-in for the in-house core library fz.build.core (not available): task queue controller.
package fz.build.core.task;

public interface TaskController {

    TaskController add(Task task);

    /** 执行队列中第一个未完成的任务；没有剩余任务时调用 call */
    void next(TaskCall call);

    void remove(Task task);

    /** 清空队列 */
    void clear();

    /** 全部任务结束后的回调 */
    interface TaskCall {
        void call();
    }
}
