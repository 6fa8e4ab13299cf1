/*
 * Defers handing a command to an executor: run() wraps the command and callback in an
 * ExecutorRunnable and submits it to the holder's executor, and does nothing more itself.
 */
package unnamed;

/** Hands the command to the holder's executor; {@link #kind} selects the wrapping mode. */
public final class DispatchRunnable10 implements Runnable {
    public final int kind;
    public final ExecutorHolder holder;
    public final Runnable command;
    public final ConfigHolder callback;

    public DispatchRunnable10(ExecutorHolder executorHolder, Runnable command, ConfigHolder callback, int i) {
        this.kind = i;
        this.holder = executorHolder;
        this.command = command;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The kind does not map one-to-one onto the ExecutorRunnable mode. Kind 0 gives mode 0,
        // kind 1 gives mode 2, and every other value, including negatives, gives mode 1.
        switch (this.kind) {
            case 0:
                ExecutorHolder holder = this.holder;
                Runnable command = this.command;
                ConfigHolder callback = this.callback;
                // The executor is read from the holder when run() executes, not at construction,
                // so the executor held at that moment is the one used.
                holder.executor.execute(new ExecutorRunnable(command, callback, 0));
                return;
            case 1:
                ExecutorHolder holder2 = this.holder;
                Runnable command2 = this.command;
                ConfigHolder callback2 = this.callback;
                holder2.executor.execute(new ExecutorRunnable(command2, callback2, 2));
                return;
            default:
                ExecutorHolder holder3 = this.holder;
                Runnable command3 = this.command;
                ConfigHolder callback3 = this.callback;
                holder3.executor.execute(new ExecutorRunnable(command3, callback3, 1));
                return;
        }
    }
}
