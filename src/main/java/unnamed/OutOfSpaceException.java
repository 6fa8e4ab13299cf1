package unnamed;

import java.io.IOException;

/**
 * IOException for writes or allocations that run past a limit. The constructors differ only in how
 * the message is built.
 */
public final class OutOfSpaceException extends IOException {
    public OutOfSpaceException(long j, long j2, int i, IndexOutOfBoundsException indexOutOfBoundsException, int i2) {
        // Appends the position, limit and length after the fixed prefix.
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(TextBuilders.startWithLong("Pos: ", j, ", limit: ").append(j2).append(", len: ").append(i).toString()), indexOutOfBoundsException);
    }

    public OutOfSpaceException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    public OutOfSpaceException(long j, int i, Throwable th) {
        // %,d groups thousands, so 1500000 prints as "1,500,000". Both figures are printed as KiB
        // without conversion.
        super(String.format("%,d KiB of memory would be needed; limit was %,d KiB. If the file is not corrupt, consider increasing the memory limit.", Long.valueOf(j), Integer.valueOf(i)), th);
    }

    public OutOfSpaceException(String str, IndexOutOfBoundsException indexOutOfBoundsException, int i) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
    }

    public OutOfSpaceException() {
    }

    public OutOfSpaceException(String str) {
        super(str);
    }

    public OutOfSpaceException(String str, Throwable th) {
        super(str, th);
    }

    public OutOfSpaceException(Throwable th) {
        super(th);
    }
}
