/*
 * A checked exception carrying an int code and a message; getMessage and toString both return only
 * the message, leaving out the code and class name.
 */
package unnamed;

public final class ServiceException2 extends Exception {
    public final int code;
    /**
     * This field shadows the message Throwable would keep, since no message is passed to the
     * superclass constructor.
     */
    public final String message;

    public ServiceException2(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final String toString() {
        return message;
    }
}
