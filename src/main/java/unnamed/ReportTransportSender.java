/*
 * Sends crash reports through an event transport and keeps a permit counter tied to a bounded work
 * queue. The constructor copies limits from settings and backs a single-thread executor with a
 * queue sized to the truncated queue size. sendReport logs at debug level, wraps the report as a
 * highest-priority event, and hands it to the transport. The callback it passes is told whether
 * the send came within two seconds of construction. refillPermits moves availablePermits by the
 * number of whole intervals that have elapsed.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.fullstory.FS;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportTransportSender {

    public final double maxQueueSize;
    public final double refillRate;
    public final long replenishIntervalMillis;
    public final uib transport;
    public final ObfuscatedHolder callback;
    public final long createdAtMillis;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public int availablePermits;
    public long lastRefillTimeMillis;
    public ReportTransportSender(uib transport, SettingsResult settings, ObfuscatedHolder callback) {
        long replenishIntervalMillis = settings.replenishIntervalSeconds * 1000L;

        this.maxQueueSize = settings.maxQueueSize;
        this.refillRate = settings.refillRate;
        this.replenishIntervalMillis = replenishIntervalMillis;
        this.transport = transport;
        this.callback = callback;
        this.createdAtMillis = SystemClock.elapsedRealtime();
        this.queueCapacity = (int) maxQueueSize;
        this.queue = new ArrayBlockingQueue<>(queueCapacity);
        // With one core thread and at most one thread, queued tasks run one at a time, and the
        // queue capacity bounds the backlog.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.availablePermits = 0;
        this.lastRefillTimeMillis = 0L;
    }

    public final int refillPermits() {
        // Zero marks that no earlier change exists. The first call starts timing from now, so it
        // sees zero elapsed intervals.
        if (lastRefillTimeMillis == 0) {
            lastRefillTimeMillis = System.currentTimeMillis();
        }

        // Counts whole intervals since the last change. With a 60,000 ms interval and 150,000 ms
        // elapsed this is 2, so a full queue turns 3 permits into 5.
        int elapsedIntervals = (int) ((System.currentTimeMillis() - lastRefillTimeMillis) / replenishIntervalMillis);
        int queueSize = queue.size();
        int newAvailablePermits;

        if (queueSize == queueCapacity) {
            // Queue full: try to add permits (capped at 100)
            newAvailablePermits = Math.min(100, availablePermits + elapsedIntervals);
        } else {
            // Queue has space: try to remove permits (floored at 0)
            newAvailablePermits = Math.max(0, availablePermits - elapsedIntervals);
        }

        // The timestamp moves only when the count changes, so time keeps accumulating across calls
        // that leave the count unchanged.
        if (availablePermits != newAvailablePermits) {
            availablePermits = newAvailablePermits;
            lastRefillTimeMillis = System.currentTimeMillis();
        }

        return newAvailablePermits;
    }

    public final void sendReport(CrashReport crash, okg source) {
        String message = "Sending report through Google DataTransport: " + crash.reportId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d("FirebaseCrashlytics", message, null);
        }

        // True when the report is sent within two seconds of this sender's creation
        long t = SystemClock.elapsedRealtime() - createdAtMillis;
        boolean enqueueForTelemetry = t < 2000L;

        AutoCrashlyticsReport auto = crash.report;
        AnalyticsEvent5 event = new AnalyticsEvent5(auto, i3d.HIGHEST, null);
        SendResultCallback cb = new SendResultCallback(enqueueForTelemetry, this, source, crash);
        transport.sendEvent(event, cb);
    }
}
