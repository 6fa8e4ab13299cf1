/*
 * Runs the data source's cache writer as a cancellable task. execute calls cache and returns null,
 * while onCancel only sets the writer's canceled flag.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class InterruptibleTask extends CancellableTask {
    public final CachingDataSource dataSource;

    public InterruptibleTask(CachingDataSource cachingDataSource) {
        this.dataSource = cachingDataSource;
    }

    @Override
    public final void onCancel() {
        this.dataSource.cacheWriter.canceled = true;
    }

    @Override
    public final Object execute() throws InterruptedIOException {
        this.dataSource.cacheWriter.cache();
        return null;
    }
}
