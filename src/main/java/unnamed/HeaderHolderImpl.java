package unnamed;

/**
 * The RequestHeaderHolder the audio workers and the player's error handler get: each event they
 * report goes to sink through LogSink.logEvent2.
 */
public final class HeaderHolderImpl implements RequestHeaderHolder {
    public final LogSink sink;

    public HeaderHolderImpl(LogSink sink) {
        this.sink = sink;
    }
}
