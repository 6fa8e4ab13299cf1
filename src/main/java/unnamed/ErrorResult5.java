/*
 * Result that also carries the Throwable behind a failure.
 */
package unnamed;

public final class ErrorResult5 extends Result {
    public final Throwable cause;

    public ErrorResult5(int i, Throwable cause) {
        super(i);
        // Throws NullPointerException at once when cause is null.
        cause.getClass();
        this.cause = cause;
    }
}
