package unnamed;

/**
 * Wraps a DelegateTarget, adding nothing to its base class.
 */
public final class WrappedDelegate extends ContextWrapperBase {
    public WrappedDelegate(DelegateTarget delegateTarget) {
        super(delegateTarget);
    }
}
