package unnamed;

import java.io.IOException;

/**
 * Thrown when a protocol message read from the wire is malformed; the message says what was wrong.
 */
public class WireException extends IOException {
    public WireException(String message) {
        super(message);
    }
}
