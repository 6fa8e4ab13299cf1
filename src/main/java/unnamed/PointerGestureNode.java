/*
 * Compose modifier node that resolves a pointer icon across the node tree. When a Main-phase
 * pointer event of type 4 arrives, it sets isAttached and checks its descendants, then applies its
 * own icon or one inherited from an ancestor. An event of type 5, a cancel, or a detach hands icon
 * control back to an ancestor, or clears it with applyTarget(null). Subclasses decide which
 * pointer types count (hasPointer) and how an icon is shown (applyTarget).
 */
package unnamed;

import java.util.List;

public abstract class PointerGestureNode extends ModifierNode implements Attachable, ProgressListener, ContentModifier {
    /**
     * Set only by an event of type 4 that hasPointer accepts. resetPointerIconPropagationState
     * does nothing while this is false, so repeated cancel or detach calls have no further effect.
     */
    public boolean isAttached;
    public AutofillSubscription autofillManagerSubscription;
    public PointerIconType icon;

    public PointerGestureNode(PointerIconType pointerIcon, AutofillSubscription subscription) {
        this.autofillManagerSubscription = subscription;
        this.icon = pointerIcon;
    }

    @Override
    public final void onCancelPointerInput() {
        resetPointerIconPropagationState();
    }

    @Override
    public final void onDetach() {
        resetPointerIconPropagationState();
    }

    // Applies the icon of the nearest matching ancestor, or this node's own icon when there is none.
    public final void findPointerPropagationParent() {
        ValueRef ref = new ValueRef(0);
        // IndexedCallback(17, ref) leaves the chosen ancestor in ref.value, or leaves it null if
        // there is none.
        CoroutineLauncher3.traverseAncestors(this, new IndexedCallback(17, ref));
        PointerGestureNode pointerGestureNode = (PointerGestureNode) ref.value;
        PointerIconType pointerIcon;
        if (pointerGestureNode == null || (pointerIcon = pointerGestureNode.icon) == null) {
            pointerIcon = this.icon;
        }
        applyTarget(pointerIcon);
    }

    public final void propagatePointerInitialState() {
        FlagRef ref = new FlagRef(0);
        ref.value = true;
        // The flag starts true, and the descendant walk through DescendantIconCheck may clear it.
        // This node resolves and applies an icon only if the flag is still true afterwards.
        CoroutineLauncher3.traverseDescendants(this, new DescendantIconCheck(ref));
        if (ref.value) {
            findPointerPropagationParent();
        }
    }

    public final void resetPointerIconPropagationState() {
        if (this.isAttached) {
            this.isAttached = false;
            // When the node is no longer attached to the tree, only the flag is cleared and no
            // icon is applied.
            if (isNodeAttached) {
                ValueRef ref = new ValueRef(0);
                CoroutineLauncher3.traverseAncestors(this, new IndexedVisitor(1, ref));
                PointerGestureNode pointerGestureNode = (PointerGestureNode) ref.value;
                // The ancestor found by IndexedVisitor re-resolves its own icon chain. Only when
                // there is no such ancestor is the icon cleared to null.
                if (pointerGestureNode != null) {
                    pointerGestureNode.findPointerPropagationParent();
                    return;
                }
                applyTarget(null);
            }
        }
    }

    @Override
    public final long touchBoundsExpansion() {
        // With a subscription present, touch bounds are expanded by 10, 40, 10 and 40 dp, each
        // rounded to pixels with the layout node's density. Without one, the constant empty
        // packing is returned.
        if (this.autofillManagerSubscription != null) {
            DensityProvider density = ImageResource.requireLayoutNode(this).density;
            return MultiFacade.packFourFifteenBit(density.dpToRoundedPx(10.0f), density.dpToRoundedPx(40.0f), density.dpToRoundedPx(10.0f), density.dpToRoundedPx(40.0f));
        }
        return Constants.EMPTY_PACKED;
    }

    @Override
    public final void deliver(Snapshot snapshot, Phase phase, long bounds) {
        // Only the Main phase counts. The first change whose type hasPointer accepts ends the
        // method, whatever the event type turns out to be.
        if (phase == Phase.Main) {
            List changes = snapshot.changes;
            int size = changes.size();
            for (int i = 0; i < size; i++) {
                if (hasPointer(((PointerInputChange) changes.get(i)).type)) {
                    int eventType = snapshot.eventType;
                    if (eventType == 4) {
                        this.isAttached = true;
                        propagatePointerInitialState();
                        return;
                    }
                    if (eventType == 5) {
                        resetPointerIconPropagationState();
                        return;
                    }
                    return;
                }
            }
        }
    }

    public abstract void applyTarget(PointerIcon pointerIcon);

    public abstract boolean hasPointer(int i);
}
