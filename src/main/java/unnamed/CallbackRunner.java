/*
 * Runs its assigned callback when executed; callback must be set first.
 */
package unnamed;

public final class CallbackRunner extends ModifierNode {
    public Callback callback;

    @Override
    public final void execute() {
        this.callback.invoke();
    }
}
