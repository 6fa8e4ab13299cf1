/*
 * IOException subtype carrying only a message, so handlers can catch it apart from other I/O
 * failures.
 */
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {
    public StreamException(String message) {
        super(message);
    }
}
