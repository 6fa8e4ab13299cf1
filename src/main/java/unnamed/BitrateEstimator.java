/*
 * Turns finished transfers into a bandwidth estimate. Each onTransferEnd measures bits per second
 * for the bytes counted since the last sample and adds that to a window of at most ten samples,
 * weighted by the square root of their byte counts. It then reports the weighted mean through the
 * dispatcher. reset empties the window and counters and reports the sample in progress.
 * activeTransfers must be above zero when a transfer ends, and sampleStartTimeMs and
 * sampleBytesTransferred describe the open sample.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import android.os.SystemClock;

import java.util.ArrayDeque;

public final class BitrateEstimator {

    public int activeTransfers;

    public long sampleStartTimeMs;

    public long sampleBytesTransferred;

    public int sampleCount;

    public long totalBytesTransferred;

    public final SlidingWindow slidingWindow;

    public final HandlerFactory clockSource;

    public final ListenerDispatcher eventDispatcher;

    public long bitrateEstimate;

    public long lastReportedBitrateEstimate;

    public BitrateEstimator(ObfuscatedHolder holder) {
        this.slidingWindow = (SlidingWindow) holder.first;
        this.clockSource = (HandlerFactory) holder.second;
        this.eventDispatcher = new ListenerDispatcher();
        // Long.MIN_VALUE means no estimate yet, and maybeNotify never reports it.
        this.bitrateEstimate = Long.MIN_VALUE;
        this.lastReportedBitrateEstimate = Long.MIN_VALUE;
    }

    public final void maybeNotify(long bytes, long bitrate, int elapsedMs) {
        // A report is skipped when there is no estimate, or when bytes and elapsed time are both
        // zero and the estimate equals the last one reported. Any nonzero bytes or time force a
        // report even if the estimate is unchanged.
        if (bitrate != Long.MIN_VALUE && (elapsedMs != 0 || bytes != 0 || bitrate != this.lastReportedBitrateEstimate)) {
            this.lastReportedBitrateEstimate = bitrate;
            this.eventDispatcher.dispatch(bytes, bitrate, elapsedMs);
        }
    }

    public final void reset(long bitrate) {
        this.clockSource.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int elapsedMs = 0;
        // With no transfer open, the elapsed time is reported as zero rather than as the time
        // since the last sample.
        if (this.activeTransfers > 0) {
            elapsedMs = (int) (elapsedRealtime - this.sampleStartTimeMs);
        }
        maybeNotify(this.sampleBytesTransferred, bitrate, elapsedMs);
        SlidingWindow window = this.slidingWindow;
        ((ArrayDeque) window.samples).clear();
        window.weightedSum = 0.0d;
        window.weightSum = 0.0d;
        this.bitrateEstimate = Long.MIN_VALUE;
        this.sampleStartTimeMs = elapsedRealtime;
        this.sampleBytesTransferred = 0;
        this.sampleCount = 0;
        this.totalBytesTransferred = 0;
    }

    public final void onTransferEnd() {
        Assertions.checkState(this.activeTransfers > 0);
        this.clockSource.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsedMs = (int) (elapsedRealtime - this.sampleStartTimeMs);
        // A zero-length interval would make elapsedScaled zero and the division below fail, so no
        // sample is taken, though the transfer count still drops.
        if (elapsedMs > 0) {
            long bytes = this.sampleBytesTransferred;
            long elapsedScaled = 1000L * elapsedMs;
            SlidingWindow window = this.slidingWindow;
            ArrayDeque arrayDeque = (ArrayDeque) window.samples;
            // Evict the oldest samples once the window holds ten of them.
            while (true) {
                ((EvictionPolicy) window.evictionPolicy).getClass();
                // Removing samples until fewer than ten remain keeps the window at ten after the
                // add below. Each removal subtracts its share from both running sums.
                if (arrayDeque.size() < 10L) {
                    break;
                }
                WeightedSample sample = (WeightedSample) arrayDeque.remove();
                double value = sample.value;
                double weight = sample.weight;
                window.weightedSum = window.weightedSum - value * weight;
                window.weightSum -= weight;
            }
            double sqrt = Math.sqrt((double) bytes);
            // Bits per second from bytes and milliseconds: 125000 bytes over 1000 ms gives 125000
            // * 8000000 / 1000000 = 1000000.
            long bitrate = (bytes * 8000000L) / elapsedScaled;
            ((HandlerFactory) window.clock).getClass();
            SystemClock.elapsedRealtime();
            arrayDeque.add(new WeightedSample(bitrate, sqrt));
            // Running sums make the mean weightedSum / weightSum without a pass over the samples.
            // A 125000-byte sample weighs about 353.6.
            window.weightedSum = ((double) bitrate) * sqrt + window.weightedSum;
            window.weightSum += sqrt;
            // The estimate changes only when totalBytesTransferred is positive; otherwise the
            // previous value, possibly Long.MIN_VALUE, is passed on.
            if (++this.sampleCount > 0 && this.totalBytesTransferred > 0) {
                this.bitrateEstimate = ((ArrayDeque) window.samples).isEmpty() ? Long.MIN_VALUE : (long) (window.weightedSum / window.weightSum);
            }
            maybeNotify(this.sampleBytesTransferred, this.bitrateEstimate, (int) elapsedMs);
            this.sampleStartTimeMs = elapsedRealtime;
            this.sampleBytesTransferred = 0;
        }
        this.activeTransfers--;
    }
}
