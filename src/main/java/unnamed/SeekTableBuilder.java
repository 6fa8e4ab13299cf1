/*
 * Holds a seek table for one mono or stereo stream: two parallel arrays, offsets and timesUs, each
 * starting at 512 slots. getSeekPoints uses a binary search over offsets to find the entries
 * around a time, and seekPoint turns each entry into a position. The constructor combines a fixed
 * code, chosen by channel count, with two ASCII digits of the stream index, and scales the stream
 * duration by the sample rate.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.math.RoundingMode;

public final class SeekTableBuilder {
    public int dataLength;
    public final long duration;
    public final StreamInfo format;
    public final int header;
    public int[] offsets = new int[512];
    public long positionBeforeSeekTableWrite;
    public final SampleOutput trackOutput;
    public long[] timesUs = new long[512];
    public int sampleRate;
    public int sampleNumber;
    public int chunkCount;
    public int size;
    public int totalDuration;
    public final int typeCode;

    public SeekTableBuilder(int streamIndex, StreamInfo streamInfo, SampleOutput output) {
        int rate = streamInfo.sampleRate;
        this.format = streamInfo;
        int channelCount = streamInfo.getChannelCount();
        // Any channel count other than 1 or 2 throws IllegalArgumentException.
        Preconditions.checkArgument(channelCount == 1 || channelCount == 2);
        int chunkType = 1651965952;
        if (channelCount == 2) {
            chunkType = 1667497984;
        }
        // two ASCII digits of the stream index
        int indexDigits = ((48 + (streamIndex % 10)) << 8) | (48 + (streamIndex / 10));
        // For example, stream index 3 gives (51 << 8) | 48, with the ones digit in the higher
        // byte. Only indices 0 to 99 give two digits: index 100 puts 58 in the low byte.
        this.header = indexDigits | chunkType;
        this.duration = BundleUtils.scaleLargeValue((long) rate, streamInfo.durationSeconds * 1000000L, streamInfo.startOffset, RoundingMode.DOWN);
        this.trackOutput = output;
        int code = -1;
        if (channelCount == 2) {
            code = indexDigits | 0x62640000;
        }
        // Stereo streams get a second code built from 0x62640000 and the same digits; mono streams
        // keep -1.
        this.typeCode = code;
        this.positionBeforeSeekTableWrite = -1;
        this.sampleRate = rate;
    }

    public final TimeResult getSeekPoints(long timeUs) {
        if (this.size == 0) {
            // An empty table answers every query with one point at position 0 and
            // positionBeforeSeekTableWrite, which is -1 until it is assigned.
            SeekPosition seekPoint = new SeekPosition(0, this.positionBeforeSeekTableWrite);
            return new TimeResult(seekPoint, seekPoint);
        }
        // Divides timeUs by the step duration / sampleRate; for example, duration 1,000,000 at
        // rate 10 gives a step of 100,000, so 250,000 maps to index 2. A duration smaller than the
        // rate makes the step 0, and the division throws ArithmeticException.
        int index = (int) (timeUs / (this.duration / ((long) this.sampleRate)));
        int binarySearch = BundleUtils.binarySearch(this.offsets, index, true, true);
        // An exact match returns the same point as both the lower and the upper bound.
        if (this.offsets[binarySearch] == index) {
            SeekPosition exactPoint = seekPoint(binarySearch);
            return new TimeResult(exactPoint, exactPoint);
        }
        SeekPosition lowerPoint = seekPoint(binarySearch);
        int next = binarySearch + 1;
        long[] times = this.timesUs;
        if (next < times.length) {
            return new TimeResult(lowerPoint, seekPoint(next));
        }
        // When no slot follows the found one, the lower point serves as both bounds.
        return new TimeResult(lowerPoint, lowerPoint);
    }

    public final SeekPosition seekPoint(int index) {
        // The position is the step times the stored offset; for example, a step of 100,000 with
        // offset 2 gives 200,000, paired with timesUs at the same index.
        return new SeekPosition((this.duration / ((long) this.sampleRate)) * ((long) this.offsets[index]), this.timesUs[index]);
    }
}
