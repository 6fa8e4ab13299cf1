/*
 * An IllegalStateException whose getMessage returns the constructor's message from its own field,
 * since the superclass is given none.
 */
package unnamed;

public final class DetailedIllegalStateException extends IllegalStateException {
    public final String detailMessage;

    public DetailedIllegalStateException(String message) {
        this.detailMessage = message;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.detailMessage;
    }
}
