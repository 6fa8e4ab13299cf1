/*
 * Turns an InputStream into a decoded object of any type.
 */
package unnamed;

import java.io.InputStream;

public interface StreamDecoder {
    Object decode(InputStream inputStream);
}
