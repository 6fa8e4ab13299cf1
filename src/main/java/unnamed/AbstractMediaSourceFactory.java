/*
 * Base for factories that build a media3 MediaSource from a MediaItem2, keeping the data source
 * factory and load error handler that every source shares. Subclasses implement the setters, which
 * are typed to return a factory, and keep live offsets and the executor in the mutable fields
 * here.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class AbstractMediaSourceFactory {

    public final DataSourceFactory dataSourceFactory;
    public final LoadErrorHandler loadErrorHandler;

    public Executor executor;
    public long liveTargetOffset;
    public long liveMinOffset;

    public AbstractMediaSourceFactory(DataSourceFactory dataSourceFactory, LoadErrorHandler loadErrorHandler) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandler = loadErrorHandler;
        // A default executor exists from construction, so subclasses have one even if setExecutor
        // is never called.
        this.executor = new DefaultExecutor(2);
        // Starts at Long.MIN_VALUE + 1, while liveMinOffset keeps the default zero.
        liveTargetOffset = -9223372036854775807L;
    }

    public abstract MediaSource createMediaSource(MediaItem2 mediaItem);
    public abstract AbstractMediaSourceFactory setLiveTargetOffset(long liveTargetOffsetMs);
    public abstract AbstractMediaSourceFactory setExecutor(ExecutorService executor);
    public abstract AbstractMediaSourceFactory setLiveMinOffset(long liveOffsetMs);
}
