/*
 * Contract for objects that write themselves to a Writer2 at a given level and may fail with
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface Writable {
    void write(Writer2 writer, int level) throws IOException;
}
