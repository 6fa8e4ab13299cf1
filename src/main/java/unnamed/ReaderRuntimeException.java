/*
 * Unchecked exception with no message or cause; the int constructor ignores its argument.
 */
package unnamed;

public final class ReaderRuntimeException extends RuntimeException {
    public ReaderRuntimeException() {
    }

    public ReaderRuntimeException(int i) {
    }
}
