/*
 * Holds pooled streams in an unordered list and prunes it on sweep. Null slots and streams with no
 * readers or writers are removed, and streams open longer than 12 hours are retired. Idle streams
 * are either released or, if their reader still has pending work, moved to state 3 and shut down.
 * State changes use compare-and-set on PooledStream.STATE, and a failed change does not stop a
 * stream from being removed from the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Tracks {@link PooledStream} objects and drops those that are unused, too old or idle.
 *
 * <p>{@link #sweep} runs at most once per second.
 */
public final class StaleEntrySweeper {
    public final ArrayList entries;
    public final int capacity;
    public final int timeoutMillis;
    public final TimeSource lock;
    public long lastSweepMillis;

    /**
     * Removes in constant time by moving the last entry into the slot, so order is not kept; the
     * sweep loop then rechecks the same index, which now holds the moved entry.
     */
    public final void removeAt(int index) {
        ArrayList list = this.entries;
        int last = list.size() - 1;
        list.set(index, (PooledStream) list.get(last));
        list.remove(last);
    }

    public final void sweep(long millis) {
        // With the last sweep at 5000 ms, a call at 5999 does nothing and one at 6000 runs.
        if (millis >= this.lastSweepMillis + 1000) {
            int index = 0;
            while (index < this.entries.size()) {
                PooledStream stream = (PooledStream) this.entries.get(index);

                // clean up empty slots
                if (stream == null) {
                    removeAt(index);
                    continue;
                }

                // no readers or writers left
                if (PooledStream.READER_COUNT.get(stream) + PooledStream.WRITER_COUNT.get(stream) <= 0) {
                    PooledStream.STATE.compareAndSet(stream, 3, -1);
                    removeAt(index);
                    continue;
                }

                // if stream is more than 12 hr old
                if (millis - PooledStream.OPENED_AT.get(stream) / 1000000 > 43_200_000) {
                    PooledStream.STATE.compareAndSet(stream, 3, 4);
                    removeAt(index);
                    continue;
                }

                // idle for longer than the configured timeout
                if (millis - Math.max(PooledStream.OPENED_AT.get(stream), PooledStream.LAST_ACTIVE_AT.get(stream)) / 1000000 > timeoutMillis) {
                    StreamReader currentReader = (StreamReader) stream.readers.peek();
                    Integer readerFlow = null;
                    if (currentReader != null) {
                        Integer k = currentReader.pendingCount();
                        // A null pending count makes the owning stream update, and the count is
                        // then read from the reader that the stream held before the update.
                        if (k == null) {
                            PooledStream owner = currentReader.session.stream;
                            StreamReader backup = owner.currentReader;
                            owner.update();
                            if (backup != null) {
                                readerFlow = backup.pendingCount();
                            }
                        } else {
                            readerFlow = k;
                        }
                    }

                    if (readerFlow == null || readerFlow.intValue() <= 0) {
                        // nothing pending: release the slot
                        PooledStream.STATE.compareAndSet(stream, 2, -1);
                        removeAt(index);
                        continue;
                    }
                    // A stream whose reader has pending work stays in the list and is shut down,
                    // moving from state 2 to 3; a later sweep can remove it through the state-3
                    // checks.
                    PooledStream.STATE.compareAndSet(stream, 2, 3);
                    stream.shutdown(false);
                }
                index++;
            }
            // lastSweepMillis changes only after a full pass, so the one-second gap is measured
            // from the start time of the last completed sweep.
            this.lastSweepMillis = millis;
            lock.getClass();
        }
    }

    public StaleEntrySweeper(PoolConfig config) {
        TimeSource lock = TimeSource.DEFAULT;
        this.lastSweepMillis = 0;
        this.entries = new ArrayList(16);
        int capacity = 4096;
        this.capacity = capacity;
        // The idle timeout comes from the config in seconds, so 30 becomes 30000 ms; capacity is
        // fixed at 4096 and the list starts with room for 16.
        this.timeoutMillis = (int) TimeUnit.SECONDS.toMillis(config.idleTimeoutSeconds);
        this.lock = lock;
    }
}
