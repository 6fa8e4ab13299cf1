/*
 * A ServiceException subtype that passes code, message and details straight through.
 */
package unnamed;

public final class IdentifiedLabel extends ServiceException {
    public IdentifiedLabel(Integer code, String message, String details) {
        super(code, message, details);
    }
}
