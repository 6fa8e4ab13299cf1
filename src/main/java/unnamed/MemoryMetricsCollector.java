package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects Memory Metrics in a background thread.
 */
public final class MemoryMetricsCollector {
    public static final MetricsLogger LOGGER = MetricsLogger.getInstance();

    /**
     * Executor that runs the collection task.
     */
    public final ScheduledExecutorService executor;

    /**
     * The currently-collected samples.
     */
    public final ConcurrentLinkedQueue<MemoryReading> samples;
    /**
     * Interface into the Java virtual machine runtime environment.
     */
    public final Runtime runtime;
    /**
     * Scheduled task responsible for performing memory snapshots at
     * a regular interval.
     */
    public ScheduledFuture collectionTask;
    /**
     * The interval between collecting snapshots.
     */
    public long intervalMillis;


    /**
     * intervalMillis stays -1 and collectionTask stays null until collection starts.
     */
    public MemoryMetricsCollector() {
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.runtime = Runtime.getRuntime();
        this.collectionTask = null;
        this.intervalMillis = -1;
        this.samples = new ConcurrentLinkedQueue<>();
    }

    /**
     * Starts collecting samples at a fixed rate on a background thread.
     *
     * @param collectionIntervalMs The interval between collections
     * @param sessionStartClock    The clock the samples are timed against.
     */
    public synchronized void startCollecting(long collectionIntervalMs, final ClockSnapshot sessionStartClock) {
        // Recorded even if scheduling is then rejected.
        this.intervalMillis = collectionIntervalMs;

        try {
            if (collectionTask != null) {
                collectionTask.cancel(false);
                collectionTask = null;
            }
            // The first sample is taken at once, then one every interval. A zero or negative
            // interval throws IllegalArgumentException, which is not caught here.
            collectionTask = executor.scheduleAtFixedRate(
                    new DeferredLoadTask(this, sessionStartClock, 0), 0L, collectionIntervalMs,
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException rejectedException) {
            // Rejection, for example after the executor is shut down, leaves no task running.
            LOGGER.warn("Unable to start collecting Memory Metrics: " + rejectedException.getMessage());
        }
    }

    public final MemoryReading collectSample(ClockSnapshot sessionStartClock) {
        // Without a clock no sample is produced.
        if (sessionStartClock == null) {
            return null;
        }
        // Timestamp in microseconds is the session's wall-clock start plus the time elapsed since
        // then.
        long timestamp = sessionStartClock.wallClockMicros + sessionStartClock.elapsedMicros();

        MessageBuilder builder = MemoryReading.newBuilder();
        // Keep copyOnWrite before each direct write to builder.instance, as done for both fields.
        builder.copyOnWrite();
        MemoryReading.setTimestamp((MemoryReading) builder.instance, timestamp);

        final long usedMem = runtime.totalMemory() - runtime.freeMemory();
        // Dividing by 1024 converts to kilobytes. saturatedCast clamps to the int range instead of
        // wrapping.
        int usedKb = NumberUtils.saturatedCast(HashUtils.multiplier(5) * usedMem / 1024L);

        builder.copyOnWrite();
        MemoryReading.setUsedMemory((MemoryReading) builder.instance, usedKb);

        return ((MemoryReading) builder.build());
    }
}
