/*
 * Base for an input registered with an stb dispatcher; removeFromDispatcher detaches it and, when
 * it is the dispatcher's active input, clears that state.
 */
package unnamed;

public abstract class InputHandle {
    public stb dispatcher;
    public boolean handled;

    public final void removeFromDispatcher() {
        stb dispatcher = this.dispatcher;
        if (dispatcher != null) {
            if (!this.handled) {
                // An input not yet marked handled is first reported to the dispatcher with a null
                // second argument.
                dispatcher.d(this, null);
            }
            ytb state = dispatcher.b;
            g9a callbacks = dispatcher.a;
            // Teardown runs only when this is state.h and state.g is -1; the controller comes from
            // state.f, else state.c(-1), and without either the callbacks.e Runnable runs.
            if (equals(state.h) && -1 == state.g) {
                utb animationController = state.f;
                if (animationController == null) {
                    animationController = state.c(-1);
                }
                state.f = null;
                state.g = 0;
                state.h = null;
                if (animationController != null) {
                    animationController.b();
                } else {
                    ((e8c) callbacks.e).a.run();
                }
                sxf positionState = state.a_2;
                ztb statePosition = ztb.g;
                positionState.l(null, statePosition);
            }
            // Cleared so a later removal reports again.
            this.handled = false;
            return;
        }
        i70.m("This input is not added to any dispatcher.");
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onStateChanged(boolean enabled) {
    }
}
