/*
 * Reacts to each selection change by scheduling a ProcessingTask on the given executor. The task
 * receives the item list, the work run id, the executor config and the work database. The result
 * flag is not used, and no task work happens on the calling thread.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements OnSelectionChangedListener {

    public final Executor executor;

    public final List items;

    public final ExecutorConfig config;

    public final WorkDatabase database;

    public WorkExecutionListener(Executor executor, List list, ExecutorConfig processor, WorkDatabase database) {
        this.executor = executor;
        this.items = list;
        this.config = processor;
        this.database = database;
    }

    @Override
    public final void onSelectionChanged(WorkRunId workId, boolean result) {
        // A new task is created and submitted for every call, even when the same workId arrives
        // twice.
        this.executor.execute(new ProcessingTask(this.items, workId, this.config, this.database, 15));
    }
}
