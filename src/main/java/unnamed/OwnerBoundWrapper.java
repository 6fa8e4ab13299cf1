/*
 * ContextWrapperBase subclass whose constructor only passes its DelegateTarget to the base
 * constructor.
 */
package unnamed;

public final class OwnerBoundWrapper extends ContextWrapperBase {
    public OwnerBoundWrapper(DelegateTarget target) {
        super(target);
    }
}
