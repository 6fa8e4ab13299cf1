/*
 * Filter stream base class whose single-array read goes straight to the wrapped stream, skipping
 * FilterInputStream's default path through this object's own three-argument read.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ForwardingInputStream extends FilterInputStream {
    public ForwardingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        return this.in.read(buffer);
    }
}
