/*
 * Adds nothing to ContextWrapperBase. It only passes the DelegateTarget to the superclass
 * constructor.
 */
package unnamed;

public final class WrappedContext extends ContextWrapperBase {
    public WrappedContext(DelegateTarget delegateTarget) {
        super(delegateTarget);
    }
}
