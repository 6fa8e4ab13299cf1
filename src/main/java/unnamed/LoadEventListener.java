/*
 * Routes loader callbacks to one owner, picked by kind. Kind 0 serves a StreamingMediaSource whose
 * loadable is a ParsedLoadable: completion reports load info, stores a clock offset and refreshes,
 * while an error reports it and ends syncing. Any other kind serves a ResourceLoader2: completion
 * checks the ItemFactory2 initialized flag, and errors go straight to the loader's source. Each
 * error path answers DONT_RETRY.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Map;

public final class LoadEventListener implements LoaderCallback {

    public final int kind;
    public final Object owner;

    public LoadEventListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void ignoreCanceled(
            SyncableHandle loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            boolean loadTaskEnded) {}

    @Override
    public final void onLoadCanceled(
            SyncableHandle loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            boolean loadTaskEnded) {
        // Only kind 0 reacts to cancellation; other kinds ignore it.
        switch (kind) {
            case 0: {
                ParsedLoadable l =
                        (ParsedLoadable) loadable;
                ((StreamingMediaSource) owner)
                        .onLoadableCanceled(l, elapsedRealtimeMs, loadDurationMs);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onLoadCompleted(
            SyncableHandle loadable,
            long elapsedRealtimeMs,
            long loadDurationMs) {
        switch (kind) {
            case 0: {
                ParsedLoadable parsed = (ParsedLoadable) loadable;
                StreamingMediaSource source = (StreamingMediaSource) owner;
                Object idSource = IdGenerator.idSource;
                long loadTaskId = parsed.loadTaskId;
                DataRequest dataSpec = parsed.dataSpec;
                CountingDataSource dataSource = parsed.dataSource;
                Uri uri = dataSource.uri;
                Map responseHeaders = dataSource.responseHeaders;
                long bytesRead = dataSource.bytesRead;
                // Load info is built from the request spec plus the URI, response headers and byte
                // count the data source recorded.
                IdGenerator loadEventInfo = new IdGenerator(
                        dataSpec, uri, responseHeaders,
                        elapsedRealtimeMs, loadDurationMs, bytesRead);
                source.errorPolicy.getClass();
                // The last two arguments are the same unset-time value ClippingTimeline names
                // TIME_UNSET.
                source.eventDispatcher.loadCompleted(
                        loadEventInfo,
                        parsed.type,
                        -1,
                        null,
                        0,
                        null,
                        -9223372036854775807L,
                        -9223372036854775807L);
                // Offset between the Long result and the local elapsedRealtimeMs at completion: a
                // result of 5000 at 1200 stores 3800. A null result throws on unboxing.
                source.elapsedRealtimeOffsetMs = (Long) parsed.result - elapsedRealtimeMs;
                source.refresh(true);
                break;
            }
            default: {
                ResourceLoader2 resourceLoader = (ResourceLoader2) owner;
                boolean initialized;
                // The flag is read under ItemFactory2.lock so the check sees the latest value
                // written under that lock.
                synchronized (ItemFactory2.lock) {
                    initialized = ItemFactory2.initialized;
                }
                // Before initialization completes, the finished load is turned into a sync error,
                // an IOException wrapping a ConcurrentModificationException sent to the loader's
                // source; otherwise the loader's position is reset.
                if (!initialized) {
                    ConcurrentModificationException cause = new ConcurrentModificationException();
                    IOException error = new IOException(cause);
                    ((StreamingMediaSource) resourceLoader.source).onSyncError(error);
                } else {
                    resourceLoader.resetPosition();
                }
                break;
            }
        }
    }

    @Override
    public final LoadErrorAction onLoadError(
            SyncableHandle loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            IOException error,
            int errorCount) {
        switch (kind) {
            case 0: {
                ParsedLoadable parsed = (ParsedLoadable) loadable;
                StreamingMediaSource source = (StreamingMediaSource) owner;
                DocFileRequest dispatcher = source.eventDispatcher;
                Object idSource = IdGenerator.idSource;
                long loadTaskId = parsed.loadTaskId;
                DataRequest dataSpec = parsed.dataSpec;
                CountingDataSource dataSource = parsed.dataSource;
                Uri uri = dataSource.uri;
                Map responseHeaders = dataSource.responseHeaders;
                long bytesRead = dataSource.bytesRead;
                // Reports the error with the same kind of load info onLoadCompleted builds, then
                // hands it to onSyncError.
                dispatcher.loadError(
                        new IdGenerator(dataSpec, uri, responseHeaders,
                                elapsedRealtimeMs, loadDurationMs, bytesRead),
                        parsed.type,
                        error,
                        true);
                source.errorPolicy.getClass();
                source.onSyncError(error);
                // No retry is requested whatever errorCount is, so each failed load ends at its
                // first error.
                return IndexEntry.DONT_RETRY;
            }
            default:
                ((StreamingMediaSource) ((ResourceLoader2) owner).source).onSyncError(error);
                return IndexEntry.DONT_RETRY;
        }
    }
}
