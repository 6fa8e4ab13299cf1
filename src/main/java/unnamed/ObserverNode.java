/*
 * Modifier node that is listed in its observer's handlers while attached and removed on detach.
 * With no observer set, both steps do nothing.
 */
package unnamed;

public final class ObserverNode extends ModifierNode {
    public SuspendingDispatcher observer;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        SuspendingDispatcher dispatcher = this.observer;
        // Removing before adding keeps the node listed once when onAttach runs again.
        if (dispatcher != null) {
            dispatcher.handlers.remove(this);
        }
        if (dispatcher != null) {
            dispatcher.handlers.add(this);
        }
        this.observer = dispatcher;
    }

    @Override
    public final void onDetach() {
        SuspendingDispatcher dispatcher = this.observer;
        if (dispatcher != null) {
            dispatcher.handlers.remove(this);
        }
    }
}
