/*
 * Runnable that asks a MemoryMetricsCollector for a sample at a given clock snapshot and appends
 * any non-null result to the collector's samples list.
 */
package unnamed;

public final class DeferredLoadTask implements Runnable {
    public final int kind;
    public final MemoryMetricsCollector owner;
    public final ClockSnapshot request;

    public DeferredLoadTask(MemoryMetricsCollector memoryMetricsCollector, ClockSnapshot clockSnapshot, int i) {
        this.kind = i;
        this.owner = memoryMetricsCollector;
        this.request = clockSnapshot;
    }

    @Override
    public final void run() {
        // Both branches run the same steps, so every kind value behaves the same.
        switch (kind) {
            case 0:
                MemorySample sample = owner.collectSample(request);
                // A null sample is dropped, so this task never adds null to the list.
                if (sample != null) {
                    owner.samples.add(sample);
                }
                break;
            default:
                MemorySample sample2 = owner.collectSample(request);
                if (sample2 != null) {
                    owner.samples.add(sample2);
                }
                break;
        }
    }
}
