/*
 * Closeable with two shared instances, FIRST with code 0 and SECOND with code 1. close does
 * nothing for any code, so closing repeatedly has no effect.
 */
package unnamed;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable FIRST = new NoOpCloseable(0);
    public static final NoOpCloseable SECOND = new NoOpCloseable(1);
    public final int code;

    public NoOpCloseable(int code) {
        this.code = code;
    }

    // Nothing to release for either instance.
    @Override // java.io.Closeable
    public final void close() {
        switch (this.code) {
        }
    }

    private final void releaseResources() {
    }

    private final void reset() {
    }
}
