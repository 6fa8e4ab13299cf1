/*
 * Cancellable stream exposing an okio Sink for writing and a StreamSource for reading.
 */
package unnamed;

import okio.Sink;

public interface CallStream {
    void cancel();
    Sink getSink();
    StreamSource getSource();
}
