/*
 * UI node that handles pointer input through an inner PointerInputNode. That node is created with
 * a dispatcher bound to this node and is registered as a delegate. Deliveries and completion are
 * forwarded to it, and the selection state from the last addListener call is recorded in selected.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ToggleListenerNode extends ViewContentNode implements ProgressListener, ListenerRegistry3, DocumentActionsListener {
    public boolean selected;
    public Function0 callback;
    public final PointerInputNode node;

    public ToggleListenerNode(Function0 function) {
        this.callback = function;
        // The inner node must be added as a delegate before use, so that it is attached along with
        // this node; deliver and complete only forward to it.
        PointerInputNode pointerInputNode = new PointerInputNode(null, null, new PointerInputDispatcher(5, this));
        addDelegate(pointerInputNode);
        this.node = pointerInputNode;
    }

    @Override
    public final void complete() {
        this.node.finish();
    }

    @Override
    public final long getDelay() {
        LayoutDefaults.Companion.getClass();
        ScreenDensity density = ImageResource.getNode(this).density;
        // Packs four pixel values into one long: 10dp, 40dp, 10dp and 40dp, each converted with
        // this node's current density.
        return InsetsPacker.pack(density.dpToPx(10.0f), density.dpToPx(40.0f), density.dpToPx(10.0f), density.dpToPx(40.0f));
    }

    @Override
    public final void deliver(Selection2 selection2, Phase phase, long bounds) {
        this.node.dispatch(selection2, phase, bounds);
    }

    @Override
    public final void addListener(SelectionValue selectionValue) {
        // Overwrites the flag on each call, so it always reflects the most recently reported
        // selection.
        this.selected = selectionValue.isSelected();
    }
}
