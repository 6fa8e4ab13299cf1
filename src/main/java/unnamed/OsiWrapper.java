/*
 * ContextWrapperBase subclass that adds nothing; it passes the DelegateTarget to the base
 * constructor.
 */
package unnamed;

public final class OsiWrapper extends ContextWrapperBase {
    public OsiWrapper(DelegateTarget delegateTarget) {
        super(delegateTarget);
    }
}
