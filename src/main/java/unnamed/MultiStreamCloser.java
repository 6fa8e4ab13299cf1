/*
 * Holds input streams together with a lengths array and, when closed, closes each non-null stream
 * in array order.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class MultiStreamCloser implements Closeable {

    public final InputStream[] streams;

    public final long[] lengths;

    public MultiStreamCloser(InputStream[] inputStreamArr, long[] jArr) {
        this.streams = inputStreamArr;
        this.lengths = jArr;
    }

    @Override
    public final void close() {
        InputStream[] inputStreamArr = this.streams;
        for (InputStream inputStream : inputStreamArr) {
            Closeable closeable = inputStream;
            Charset charset = CharsetConstants.charset;
            if (closeable != null) {
                // A checked exception from one close is swallowed so that later streams still get
                // closed, but a RuntimeException propagates at once and skips the rest.
                try {
                    closeable.close();
                } catch (RuntimeException e10) {
                    throw e10;
                } catch (Exception unused) {
                }
            }
        }
    }
}
