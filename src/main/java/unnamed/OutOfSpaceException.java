/*
 * IOException for running out of space. Its messages cover CodedOutputStream writing to a flat
 * byte array and a memory limit given in KiB, and it also has the usual IOException constructor
 * forms.
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
    /**
     * The message is the fixed prefix followed by the position, limit and length, and the
     * IndexOutOfBoundsException becomes the cause.
     */
    public OutOfSpaceException(long position, long limit, int length, IndexOutOfBoundsException indexOutOfBoundsException, int i2) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(TextBuilders.startWithLong("Pos: ", position, ", limit: ").append(limit).append(", len: ").append(length).toString()), indexOutOfBoundsException);
    }

    public OutOfSpaceException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    /**
     * %,d inserts the default locale's grouping separators; for example, 2048 becomes "2,048" in
     * an English locale.
     */
    public OutOfSpaceException(long neededKib, int limitKib, Throwable cause) {
        super(String.format("%,d KiB of memory would be needed; limit was %,d KiB. If the file is not corrupt, consider increasing the memory limit.", Long.valueOf(neededKib), Integer.valueOf(limitKib)), cause);
    }

    public OutOfSpaceException(String detail, IndexOutOfBoundsException indexOutOfBoundsException, int i) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(detail), indexOutOfBoundsException);
    }

    /**
     * Carries neither a message nor a cause.
     */
    public OutOfSpaceException() {
    }

    public OutOfSpaceException(String message) {
        super(message);
    }

    public OutOfSpaceException(String message, Throwable cause) {
        super(message, cause);
    }

    public OutOfSpaceException(Throwable cause) {
        super(cause);
    }
}
