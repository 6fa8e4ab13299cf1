/*
 * ServiceException subclass that passes code, message and details straight to its superclass.
 */
package unnamed;

public final class IdLabelPair extends ServiceException {
    public IdLabelPair(Integer code, String message, String details) {
        super(code, message, details);
    }
}
