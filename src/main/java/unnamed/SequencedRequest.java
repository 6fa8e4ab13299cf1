/*
 * Abstract request base holding its data source wrapped in a CountingDataSource, the request spec,
 * priority, callback, retry count, payload, timeout and start time, and stamping each instance
 * with a sequence id at construction.
 */
package unnamed;

public abstract class SequencedRequest implements SyncableHandle {
    public final CountingDataSource wrappedContext;
    public final DataRequestSpec config;
    public final int priority;
    public final AudioTrackInfo callback;
    public final int retryCount;
    public final Object payload;
    public final long timeoutMillis;
    public final long startTimeNanos;
    public final long sequenceId;

    public SequencedRequest(DataSource2 sourceConfig, DataRequestSpec request, int requestType, AudioTrackInfo callback, int retryCount, Object payload, long timeoutMillis, long startTimeNanos) {
        // A new CountingDataSource is created for each request, so counts are not shared between
        // requests built on the same source.
        this.wrappedContext = new CountingDataSource(sourceConfig);
        this.config = request;
        this.priority = requestType;
        this.callback = callback;
        this.retryCount = retryCount;
        this.payload = payload;
        this.timeoutMillis = timeoutMillis;
        this.startTimeNanos = startTimeNanos;
        // getAndIncrement on the shared IdGenerator.counter gives each new instance the next id in
        // creation order.
        this.sequenceId = IdGenerator.counter.getAndIncrement();
    }
}
