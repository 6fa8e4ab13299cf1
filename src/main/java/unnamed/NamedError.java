/*
 * Error type that only forwards its message to ErrorBase.
 */
package unnamed;

public final class NamedError extends ErrorBase {
    public NamedError(String s) {
        super(s);
    }
}
