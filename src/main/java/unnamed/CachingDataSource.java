/*
 * Downloads one media item into a cache by running a cache-writing task on a supplied executor
 * while the calling thread blocks. The constructor fixes the request range and the writer.
 * download stores the progress listener, starts the task and waits for it. cancel can come from
 * another thread and interrupts the task, and remove drops the cached resource for the same
 * request.
 */
package unnamed;




import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

public final class CachingDataSource implements Downloader {
    public final ExecutorService executor;
    public final DataRequestSpec dataSpec;
    public final CacheDataSource cache;
    public final CacheWriter cacheWriter;

    public DownloadProgressListener listener2;
    /**
     * Written by download and read by cancel, which may run on different threads. A cancel that
     * lands before download makes download skip starting any task.
     */
    public volatile InterruptibleTask preCacheTask;
    public volatile boolean canceled;

    public CachingDataSource(MediaItem2 mediaItem2, CacheDataSourceFactory cacheDataSourceFactory, ExecutorService executorService, long position, long length) {
        this.executor = executorService;
        LocalConfiguration localConfiguration = mediaItem2.localConfiguration;
        // getClass() on a null configuration throws NullPointerException, so a media item without
        // a local configuration fails here.
        localConfiguration.getClass();
        Map map = Collections.EMPTY_MAP;
        Uri uri = localConfiguration.uri;
        String customCacheKey = localConfiguration.customCacheKey;
        androidx.media3.common.util.Assertions.checkNotNull(uri, "The uri must be set.");
        // The request covers length bytes starting at position and carries the custom cache key,
        // which may be null.
        this.dataSpec = new DataRequestSpec(uri, 0L, 1, null, map, position, length, customCacheKey, 4);
        this.cache = cacheDataSourceFactory.createDataSourceForDownloading();
        MultiCallbackDispatcher progressListener = new MultiCallbackDispatcher(27, this);
        this.cacheWriter = new CacheWriter(this.cache, this.dataSpec, null, progressListener);
    }

    @Override
    public final void cancel() {
        this.canceled = true;
        RunnableFutureTask abstractFuture = this.preCacheTask;
        if (abstractFuture != null) {
            abstractFuture.cancel(true);
        }
    }

    @Override
    public final void download(DownloadProgressListener listener) {
        try {
            this.listener2 = listener;
            try {
                if (!this.canceled) {
                    this.preCacheTask = new InterruptibleTask(this);
                    this.executor.execute(this.preCacheTask);
                    try {
                        // Blocks until the task completes, and any failure arrives wrapped in
                        // ExecutionException.
                        this.preCacheTask.get();
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        cause.getClass();
                        // Unwraps the cause so callers see the task's own exception: an
                        // IOException and any other throwable are both rethrown unchanged.
                        if (!(cause instanceof IOException)) {
                            // Reading the field makes sure Util is initialized before rethrowing
                            String deviceInfo = Util.DEVICE_INFO;
                            throw cause;
                        }
                        throw ((IOException) cause);
                    }
                }
            } finally {
                // Runs on every exit path, including cancellation and errors, and waits on the
                // task before download returns.
                RunnableFutureTask abstractFuture = this.preCacheTask;
                if (abstractFuture != null) {
                    abstractFuture.blockUntilFinished();
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void remove() {
        CacheDataSource dataSource = this.cache;
        // Builds the key from the same request spec used for downloading, so it removes exactly
        // what download wrote.
        dataSource.cache.removeResource(dataSource.cacheKeyFactory.buildCacheKey(this.dataSpec));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, escapes a
        // method that declares none.
        throw (T) thrown;
    }
}
