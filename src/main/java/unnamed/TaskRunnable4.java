/*
 * Runnable that, when run, dispatches its owner's task state, but only if the state's holder is
 * non-null. Kind 0 needs nothing more. Any other kind also requires at least one of the two low
 * flag bits to be set.
 */
package unnamed;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final TaskOwner owner;

    public TaskRunnable4(TaskOwner taskOwner, int kind) {
        this.kind = kind;
        this.owner = taskOwner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TaskOwner taskOwner = this.owner;
        TaskState taskState;
        switch (i) {
            case 0:
                taskState = taskOwner.state;
                Object obj = taskState.holder;
                if (((TaskOwner) obj) != null) {
                    taskState.dispatch();
                }
                return;
            default:
                taskState = taskOwner.state;
                Object obj2 = taskState.holder;
                // e.g. flags 4 gives 4 & 3 = 0, so nothing is dispatched; flags 6 gives 2 and
                // dispatches.
                if (((TaskOwner) obj2) != null && (taskState.flags & 3) != 0) {
                    taskState.dispatch();
                }
                return;
        }
    }
}
