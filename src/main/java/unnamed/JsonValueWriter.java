/*
 * Chainable writer for a JSON name and a boolean value.
 */
package unnamed;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter name2(String name) throws IOException;

    JsonValueWriter value(boolean value) throws IOException;
}
