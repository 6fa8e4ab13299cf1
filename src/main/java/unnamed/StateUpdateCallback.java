/*
 * Serves as either a state-update callback or a listener registration for an AnnotatedTextLayout,
 * depending on kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdateCallback implements Function1 {
    public final int kind;
    public final AnnotatedTextLayout layout;
    public final Function1 callback;

    public StateUpdateCallback(AnnotatedTextLayout annotatedTextLayout, Function1 function1, int kind) {
        this.kind = kind;
        this.layout = annotatedTextLayout;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        AnnotatedTextLayout layout = this.layout;
        switch (kind) {
            case 0: {
                ItemEventState itemEventState = (ItemEventState) obj;
                // Kind 0 stores the ItemEventState in layout.state before forwarding it to the
                // callback; each of these steps is skipped when its target is null.
                if (layout != null) {
                    layout.state.setValue(itemEventState);
                }
                if (callback != null) {
                    callback.invoke(itemEventState);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineResult coroutineResult = (CoroutineResult) obj;
                // Any other kind ignores the argument's value, adds callback to layout.listeners
                // and returns a DisposeAction built with selector 5 from the same layout and
                // callback.
                layout.listeners.add(callback);
                return new DisposeAction(5, layout, callback);
            }
        }
    }
}
