/*
 * Holder for a single throwable; nothing here checks it for null.
 */
package unnamed;

public final class ThrowableHolder {

    public final Throwable throwable;

    public ThrowableHolder(Throwable throwable) {
        this.throwable = throwable;
    }
}
