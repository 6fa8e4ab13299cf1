/*
 * Passes an int code and an exception straight to CodedException.
 */
package unnamed;

public final class WrappedErrorException extends CodedException {
    public WrappedErrorException(int i, Exception exc) {
        super(i, exc);
    }
}
