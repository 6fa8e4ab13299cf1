/*
 * Wraps a BufferedSource so it can be closed by try-with-resources; close, equality, hash and
 * string form all delegate to the source, so two wrappers are equal when their sources are equal.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSource;

public final class SourceResponseBody implements AutoCloseable {
    public final BufferedSource source;

    public SourceResponseBody(BufferedSource source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof SourceResponseBody) && this.source.equals(((SourceResponseBody) o).source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "SourceResponseBody(source=" + this.source + ")";
    }
}
