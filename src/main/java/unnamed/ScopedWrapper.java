/*
 * Subclass passing a DelegateTarget straight to ContextWrapperBase and adding no behaviour of its
 * own.
 */
package unnamed;

public final class ScopedWrapper extends ContextWrapperBase {
    public ScopedWrapper(DelegateTarget view) {
        super(view);
    }
}
