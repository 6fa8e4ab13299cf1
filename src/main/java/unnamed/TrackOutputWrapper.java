/*
 * Wraps one track's sample output. Format, sample data and metadata go to whatever SampleOutput is
 * in delegate, which must be set before any call. setFormat merges offsetFormat into each incoming
 * format and keeps the result in format. Once a sample's time reaches lastSampleTimeUs,
 * sampleMetadata swaps the delegate for a DiscardingOutput.
 */
package unnamed;

public final class TrackOutputWrapper implements SampleOutput {

    public AudioTrackInfo format;

    public final int index;
    public final AudioTrackInfo offsetFormat;
    public final DiscardingOutput nullOutput;
    public final Assertions2 sampleQueue;

    public long lastSampleTimeUs;
    public SampleOutput delegate;

    public TrackOutputWrapper(
            int primaryTrackType,
            int trackIndex,
            AudioTrackInfo offsetFormat,
            Assertions2 sampleQueue) {
        this.index = trackIndex;
        this.offsetFormat = offsetFormat;
        this.nullOutput = new DiscardingOutput();
        this.sampleQueue = sampleQueue;
    }

    @Override
    public void sampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            SampleCryptoData cryptoData) {
        // Samples at or after the last sample time go to the discarding output
        if (lastSampleTimeUs != -9223372036854775807L && timeUs >= lastSampleTimeUs) {
            // The swap is never undone here. Example: with lastSampleTimeUs at 5,000,000, a sample
            // at 4,999,999 goes to the old delegate. One at 5,000,000, and every write after it,
            // goes to nullOutput.
            this.delegate = nullOutput;
        }
        SampleOutput currentDelegate = delegate;
        String buildInfo = MediaUtil.buildInfo;
        currentDelegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public void writeSampleData(ByteArrayReader data, int length, int offset) {
        SampleOutput currentDelegate = delegate;
        String buildInfo = MediaUtil.buildInfo;
        currentDelegate.appendData(length, data);
    }

    @Override
    public int readSampleData(SampleInput input, int stream, boolean defaultOutput) {
        SampleOutput currentDelegate = delegate;
        String buildInfo = MediaUtil.buildInfo;
        return currentDelegate.readData(input, stream, defaultOutput);
    }

    @Override
    public void setFormat(AudioTrackInfo track) {
        // getClass() throws NullPointerException when sampleQueue is null.
        sampleQueue.getClass();
        AudioTrackInfo newTrack = offsetFormat != null ? track.merge(offsetFormat) : track;
        this.format = newTrack;
        SampleOutput currentDelegate = delegate;
        String buildInfo = MediaUtil.buildInfo;
        currentDelegate.setFormat(newTrack);
    }
}
