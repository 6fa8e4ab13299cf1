/*
 * Writes PCM audio from a WAV stream to a track output in batches. The constructor checks the
 * declared block size against channels and bit depth and builds the track format. emitSampleHeader
 * publishes a seek map, the format and the duration; readSamples then copies bytes into the track
 * and emits one sample per run of whole blocks; seek resets the position and both counters.
 */
package unnamed;

import java.math.RoundingMode;

@SuppressWarnings("UnnamedPackage")
public final class PcmTrackWriter implements WavOutputWriter {
    public final AudioTrackInfo mediaFormat;
    public final int maxBatchSize;
    public final WavHeaderInfo wavFormat;
    public final ExtractorSink output;
    public int bufferedBytes;
    public long frameCount;
    public long position;
    public final SampleSink trackOutput;

    public PcmTrackWriter(
            ExtractorSink extractorOutput,
            SampleSink trackOutput,
            WavHeaderInfo wavFormat,
            String mediaFormatString,
            int i
    ) throws MalformedDataException {
        super();
        this.output = extractorOutput;
        this.trackOutput = trackOutput;
        this.wavFormat = wavFormat;

        int channelCount = wavFormat.channelCount;
        int sampleRate = wavFormat.sampleRate;
        // Bytes per frame across all channels; 2 channels of 16 bits give 2 * 16 / 8 = 4.
        int blockSize = channelCount * wavFormat.bitsPerSample / 8;
        int blockSizeFromFormat = wavFormat.blockSize;
        if (blockSizeFromFormat != blockSize) {
            // A mismatch means the header is malformed, so no writer is built.
            throw MalformedDataException.fromRuntime(null, "Expected block size: " + blockSize + "; got: " + blockSizeFromFormat);
        } else {
            // Bits per second, set on the builder as both bitrate values.
            int bitrate = sampleRate * blockSize * 8;
            int i3 = sampleRate * blockSize;
            // About a tenth of a second of audio, never under one block; 44100 Hz with 4-byte
            // blocks gives 176400 / 10 = 17640 bytes.
            this.maxBatchSize = Math.max(blockSize, i3 / 10);
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.m = MimeTypeNames.normalize("audio/wav");
            formatBuilder.n = MimeTypeNames.normalize(mediaFormatString);
            formatBuilder.h = bitrate;
            formatBuilder.i = bitrate;
            formatBuilder.o = this.maxBatchSize;
            formatBuilder.F = channelCount;
            formatBuilder.G = sampleRate;
            formatBuilder.H = i;
            this.mediaFormat = new AudioTrackInfo(formatBuilder);
        }
    }

    @Override
    public final void seek(long j) {
        this.position = j;
        this.bufferedBytes = 0;
        this.frameCount = 0L;
    }

    @Override
    public final boolean readSamples(SampleSource extractorInput, long j) {
        // Pulls bytes until the batch is full or the requested count is used up; each read asks
        // for no more than either limit.
        while (j > 0L) {
            int i = this.bufferedBytes;
            int i2 = this.maxBatchSize;
            if (i >= i2) {
                break;
            }
            int f = this.trackOutput.sampleData(extractorInput, (int) Math.min((long) (i2 - i), j), true);
            if (f == -1) {
                // A result of -1 means the input ended, so j is zeroed to stop the loop and make
                // the call return true.
                j = 0L;
            } else {
                this.bufferedBytes += f;
                j -= (long) f;
            }
        }
        WavHeaderInfo format = this.wavFormat;
        int i3 = format.blockSize;
        // Only whole blocks are emitted and leftover bytes stay buffered for the next call; 10
        // bytes with 4-byte blocks emit 8 bytes as two frames and keep 2.
        int i4 = this.bufferedBytes / i3;
        if (i4 > 0) {
            long j2 = this.position;
            long j3 = this.frameCount;
            long rate = format.sampleRate;
            String deviceInfo = BundleUtils.DEVICE_INFO;
            // Sample time is the seek position plus the frames emitted so far in microseconds,
            // rounded down; 44100 frames at 44100 Hz add 1000000.
            long i0 = j2 + BundleUtils.scaleLargeValue(j3, 1000000L, rate, RoundingMode.DOWN);
            int i5 = i4 * i3;
            int i6 = this.bufferedBytes - i5;
            this.trackOutput.sampleMetadata(i0, 1, i5, i6, null);
            this.frameCount += (long) i4;
            this.bufferedBytes = i6;
        }
        // True once the requested count is used up or the input ended; false when the loop stopped
        // because the batch was full.
        if (j <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void emitSampleHeader(int i, long j) {
        long j2 = j;
        ChunkedSeekMap seekMap = new ChunkedSeekMap(this.wavFormat, 1, i, j2);
        this.output.seekMap(seekMap);
        this.trackOutput.format(this.mediaFormat);
        this.trackOutput.durationUs(seekMap.durationUs);
    }
}
