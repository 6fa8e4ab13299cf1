/*
 * An IOException subtype whose only constructor takes a message.
 */
package unnamed;

import java.io.IOException;

public final class ContentException extends IOException {
    public ContentException(String message) {
        super(message);
    }
}
