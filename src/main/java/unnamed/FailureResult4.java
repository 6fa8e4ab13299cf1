/*
 * Holds a throwable, and its text form is exactly the throwable's toString.
 */
package unnamed;

public final class FailureResult4 {
    public final Throwable throwable;

    public FailureResult4(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return this.throwable.toString();
    }
}
