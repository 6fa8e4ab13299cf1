/*
 * Each call wraps the stored source, id and key in a new QueryTask and schedules it on the
 * source's dispatcher executor, which must be a SerialExecutor2; the result of scheduleRunnable is
 * returned.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final QuerySource source;
    public final long id;
    public final String key;

    public QueryCallable(QuerySource source, long id, String key) {
        this.source = source;
        this.id = id;
        this.key = key;
    }

    @Override
    public final Object call() {
        QuerySource source = this.source;
        return ((SerialExecutor2) source.dispatcher.executor).scheduleRunnable(new QueryTask(source, this.id, this.key));
    }
}
