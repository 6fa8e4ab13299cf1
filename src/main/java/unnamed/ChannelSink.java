/*
 * Contract for a sink that can be attached to a ViewRectState, read, polled, flushed, given a
 * timeout and released.
 */
package unnamed;

public interface ChannelSink {
    void attach(ViewRectState arg1);

    void flush();

    Object poll();

    Object read();

    void release();

    void setTimeout(long arg1);
}
