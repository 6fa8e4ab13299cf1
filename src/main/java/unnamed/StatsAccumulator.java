/*
 * Keeps running statistics (count, mean, min and max) for each registered listener over a stream
 * of values. onValue records each value for every listener. register seeds a new listener with the
 * last value seen. Each update is sent to the listener through onStats and then stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class StatsAccumulator implements StatsObserver {
    public final ConcurrentHashMap statsByKey = new ConcurrentHashMap<>();
    /**
     * NaN means no value has arrived yet, so register skips seeding.
     */
    public volatile double lastValue = Double.NaN;

    @Override
    public final void onValue(double value) {
        this.lastValue = value;
        // The map's monitor is held during iteration. record re-enters the same monitor, so
        // onStats callbacks run while the lock is held.
        synchronized (this.statsByKey) {
            for (Object key : this.statsByKey.keySet()) {
                record((StatsListener) key, value);
            }
        }
    }

    public final void record(StatsListener source, double value) {
        Stats stats = (Stats) this.statsByKey.get(source);
        if (stats == null) {
            stats = Stats.EMPTY;
        }
        int count = stats.count + 1;
        // Incremental mean: with count 2 and mean 5, a value of 8 gives (2*5 + 8) / 3 = 6.
        double mean = ((stats.count * stats.mean) + value) / count;
        Stats updated = new Stats(count, Math.min(value, stats.min), Math.max(value, stats.max), mean);
        // The listener is notified before the map is updated. Calling record for a source that is
        // not registered adds it back.
        source.onStats(updated);
        synchronized (this.statsByKey) {
            this.statsByKey.put(source, updated);
        }
    }

    @Override
    public final void register(StatsListener source) {
        double lastValue = this.lastValue;
        synchronized (this.statsByKey) {
            // Registration resets the listener to EMPTY, even if it was already registered.
            this.statsByKey.put(source, Stats.EMPTY);
        }
        // A new listener gets the latest value at once instead of waiting for the next onValue.
        if (!Double.isNaN(lastValue)) {
            record(source, lastValue);
        }
    }

    @Override
    public final void unregister(StatsListener source) {
        synchronized (this.statsByKey) {
            this.statsByKey.remove(source);
        }
    }
}
