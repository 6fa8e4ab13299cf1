/*
 * Supplies a fixed list of worker factories, a plain one plus one built on the given executor, and
 * one supplementary factory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class DefaultWorkerProvider extends WorkManagerScope {
    @Override
    public List<WorkerFactory> createWorkers(Executor workerExecutor) {
        return Arrays.asList(new SimpleWorkerFactory(), new ExecutorCallAdapterFactory(workerExecutor));
    }

    @Override
    public List<SupplementaryWorkerFactory> createSupplementaryWorkers() {
        return Collections.singletonList(new AssistedWorkerFactory(1));
    }
}
