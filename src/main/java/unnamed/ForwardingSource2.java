/*
 * Okio forwarding source that records a failed read before rethrowing it. Kinds 0 and 1 store any
 * Exception in owner. Other kinds, such as 2 from the ProgressResponseBody constructor, store an
 * IOException in that body's error field. sneakyThrow rethrows the original throwable unchanged,
 * so checked exceptions pass without a throws clause.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

public final class ForwardingSource2 extends ForwardingSourceBase {

    public Object owner;
    public final int kind;

    public ForwardingSource2(ProgressResponseBody body, BufferedSource bufferedSource) {
        super(bufferedSource);
        this.kind = 2;
        this.owner = body;
    }

    /**
     * owner stays null here until a read fails.
     */
    public ForwardingSource2(ReadableSource source, int n) {
        super(source);
        this.kind = n;
    }

    @Override
    public final long read(Buffer buffer, long n2) {
        try {
            switch (this.kind) {
                case 0: {
                    try {
                        n2 = super.read(buffer, n2);
                        return n2;
                    }
                    catch (Exception exception) {
                        this.owner = exception;
                        throw exception;
                    }
                }
                case 1: {
                    try {
                        n2 = super.read(buffer, n2);
                        return n2;
                    }
                    catch (Exception exception) {
                        this.owner = exception;
                        throw exception;
                    }
                }
            }
            // Only an IOException is recorded on the body. Other exceptions skip this catch and
            // reach the outer rethrow.
            try {
                n2 = super.read(buffer, n2);
                return n2;
            }
            catch (IOException iOException) {
                ((ProgressResponseBody) this.owner).error = iOException;
                throw iOException;
            }
        }
        catch (Throwable thrown) {
            // The original throwable is rethrown, not a wrapper around it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
