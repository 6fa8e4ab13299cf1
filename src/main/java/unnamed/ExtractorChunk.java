/*
 * Loads one media chunk by streaming its data through a chunk extractor into per-track outputs.
 * load can be resumed: loadPosition records how far the stream got, so a later call skips the
 * one-time timestamp and extractor setup. cancelLoad stops the read loop at its next check.
 * isLoadCompleted reports success only if no cancel happened.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ExtractorChunk extends TimedFrameBuffer {
    public final sp1 extractor;
    public boolean loadCompleted;
    public long loadPosition;
    /**
     * Volatile so that a cancel set from another thread is seen by the read loop.
     */
    public volatile boolean loadCanceled;
    public final int chunkIndex;
    public final long timeOffset;

    public ExtractorChunk(DataSource2 dataSource2, DataRequestSpec dataSpec, AudioTrackInfo format, int i, Object obj, long j, long j2, long j3, long j4, long j5, int i2, long j6, sp1 chunkExtractor) {
        super(dataSource2, dataSpec, format, i, obj, j, j2, j3, j4, j5);
        this.chunkIndex = i2;
        this.timeOffset = j6;
        this.extractor = chunkExtractor;
    }

    @Override
    public final long getNextLoadPosition() {
        return this.baseOffset + this.chunkIndex;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }

    @Override
    public final void load() {
        kl5 input;
        ChunkOutputs output = this.output;
        output.getClass();
        // Setup runs only on the first call, because a resumed load has a non-zero loadPosition.
        if (this.loadPosition == 0) {
            // Shift every track's sample timestamps by this chunk's time offset before the first read.
            long j = this.timeOffset;
            for (TrackState trackState : (TrackState[]) output.sampleQueues) {
                if (trackState.offsetUs != j) {
                    trackState.offsetUs = j;
                    trackState.needsUpdate = true;
                }
            }
            sp1 chunkExtractor = this.extractor;
            long j2 = this.startTime;
            // The unset-time sentinel passes through unchanged. Real start and end times are
            // shifted by the chunk offset, so a start of 5000000 with an offset of 2000000 becomes
            // 3000000.
            long j3 =
                    j2 == -9223372036854775807L ? -9223372036854775807L : j2 - this.timeOffset;
            long j4 = this.endTime;
            chunkExtractor.b(
                    output, j3, j4 != -9223372036854775807L ? j4 - this.timeOffset : -9223372036854775807L);
        }
        try {
            DataRequestSpec de3 =
                    this.dataSpecs.getDataSpec(this.loadPosition);
            input = new kl5(
                    this.dataSource,
                    de3.position,
                    this.dataSource.open(de3));
            try {
                int i = 0;
                // Reads until the extractor returns a non-zero result or the load is canceled. A
                // result of 1 fails the state check.
                while (i == 0 && !this.loadCanceled) {
                    i = this.extractor.d.c(input, sp1.M);
                    Preconditions.checkState(i != 1);
                }
                AudioTrackInfo format = this.format;
                String str = format.mimeType;
                int i3 = format.rowCount;
                int i4 = format.columnCount;
                if (zfb.m(str) && (i3 > 1 || i4 > 1) && i3 != -1 && i4 != -1) {
                    // Image grids get one empty sample per extra tile, spread evenly over the chunk.
                    m0h trackOutput = output.findOutputForTrack(4);
                    int i5 = i3 * i4;
                    // Example: a 2 by 3 grid has 6 tiles. Over a span of 600000 that gives 100000
                    // per tile, so samples are written at 100000 through 500000 for tiles 1 to 5.
                    long j5 = (this.chunkEnd - this.chunkStart) / i5;
                    for (int i6 = 1; i6 < i5; i6++) {
                        trackOutput.e(0, new kic());
                        trackOutput.a(i6 * j5, 0, 0, 0, null);
                    }
                }
            } finally {
                // Stored in a finally block, so it is updated even when reading throws.
                this.loadPosition = input.v - this.dataSpecs.position;
            }
        } finally {
            // The data source is closed on every exit path, including failures and cancels.
            MeasureState.closeQuietly(this.dataSource);
        }
        // A canceled load stays incomplete.
        this.loadCompleted = !this.loadCanceled;
    }
}
