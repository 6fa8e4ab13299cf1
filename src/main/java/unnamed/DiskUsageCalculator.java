/*
 * Sums the cached file sizes of the offline documents listed by the default DocumentsDbAdapter,
 * and exposes sizeFlow, which is built from an EventSink2 cache and runs on the IO dispatcher.
 */
package unnamed;

import android.app.Application;

/**
 * Calculates the disk usage of offline documents in bytes.
 */
public final class DiskUsageCalculator {
    public final Application application;

    public final EventSink2 cache;

    public final kotlinx.coroutines.flow.Flow sizeFlow;

    public DiskUsageCalculator(Application application) {
        this.application = application;
        cache = new EventSink2(new DispatchingThunk(11, this), null);
        SwitchedFlow switchedFlow = new SwitchedFlow(cache, 21);
        // flowOn makes everything upstream of switchedFlow run on Dispatchers.IO, whatever context
        // collects sizeFlow.
        this.sizeFlow = kotlinx.coroutines.flow.FlowKt.flowOn(switchedFlow, kotlinx.coroutines.Dispatchers.getIO());
    }

    public final long getCacheSize() {
        long size = 0L;
        // ResultUtils is initialized with the application before any cachedFileSize lookup.
        ResultUtils.initialize(application);
        for (Document3 doc : DocumentsDbAdapter.getDefaultInstance()
                .getOfflineDocuments(true, -2, -5)) {
            // Each document's id, as a string, keys its cached file; with no offline documents the
            // sum stays 0.
            size += ResultUtils.cachedFileSize(application, String.valueOf(doc.getId()));
        }

        return size;
    }
}
