/*
 * Builds media sources. Fluent setters store an executor and two live offsets in inherited fields.
 * createMediaSource passes these values, the inherited data source factory and a
 * DefaultLoadErrorHandler to a new SegmentUriCollector. The setters must be called before
 * createMediaSource, because values are read when the source is created.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import java.util.concurrent.ExecutorService;

public final class ExecutorTaskBuilder extends AbstractMediaSourceFactory {
    public ExecutorTaskBuilder(DataSourceFactory dataSourceFactory) {
        super(
                dataSourceFactory,
                new DefaultLoadErrorHandler()
        );
    }

    @Override
    public final AbstractMediaSourceFactory setExecutor(ExecutorService executorService) {
        this.executor = executorService;
        return this;
    }

    @Override
    public final AbstractMediaSourceFactory setLiveMinOffset(long liveMinOffset) {
        this.liveMinOffset = liveMinOffset;
        return this;
    }

    @Override
    public final AbstractMediaSourceFactory setLiveTargetOffset(long liveTargetOffset) {
        this.liveTargetOffset = liveTargetOffset;
        return this;
    }

    @Override
    public final MediaSource createMediaSource(MediaItem2 mediaItem2) {
        // Each call builds a new source from the current field values. Later setter calls affect
        // only sources created afterwards.
        return new SegmentUriCollector(
                mediaItem2,
                this.loadErrorHandler,
                this.dataSourceFactory,
                this.executor,
                this.liveMinOffset,
                this.liveTargetOffset
        );
    }
}
