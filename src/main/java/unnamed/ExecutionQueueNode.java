package unnamed;

import java.util.concurrent.Executor;

/**
 * Node on a simple linked-list that stores the runnable and the executor.
 */
public final class ExecutionQueueNode {

    /**
     * Shared node whose runnable and executor are both null.
     */
    public static final ExecutionQueueNode EMPTY = new ExecutionQueueNode(null, null);

    public final Runnable runnable;

    public final Executor executor;

    /**
     * next is mutable, so nodes are linked after they are built.
     */
    public ExecutionQueueNode next;

    public ExecutionQueueNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

}
