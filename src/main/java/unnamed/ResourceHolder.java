/*
 * Holds a task dispatcher and an executor, which must not be null; the playback job and handler
 * stay null until callers assign them.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ResourceHolder {

    public final TaskDispatcher2 dispatcher;
    public final Executor executor;
    public PlaybackJob playbackJob;
    public MultiTypeHandler handler;

    public ResourceHolder(TaskDispatcher2 taskDispatcher2, Executor executor) {
        executor.getClass();
        this.dispatcher = taskDispatcher2;
        this.executor = executor;
    }
}
