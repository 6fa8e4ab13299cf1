/*
 * An IOException that carries only a detail message.
 */
package unnamed;

import java.io.IOException;

public final class ProcessingException2 extends IOException {
    public ProcessingException2(String detailMessage) {
        super(detailMessage);
    }
}
