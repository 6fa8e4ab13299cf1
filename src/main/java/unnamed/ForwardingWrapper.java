/*
 * Concrete wrapper that passes its delegate target straight to the base class.
 */
package unnamed;

public final class ForwardingWrapper extends ContextWrapperBase {
    public ForwardingWrapper(DelegateTarget delegateTarget) {
        super(delegateTarget);
    }
}
