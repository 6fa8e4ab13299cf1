/*
 * Supplier whose get builds a new BufferedStreamReader on every call and passes this provider,
 * with its logger field, to the reader's constructor.
 */
package unnamed;

import java.io.IOException;

        public final class ReaderProvider extends ThrowingSupplier {
        public Logger4 logger;

            @Override
    public final Object get() throws IOException {
                return new BufferedStreamReader(this);
        }
        }
