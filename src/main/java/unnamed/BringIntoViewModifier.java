/*
 * A Compose modifier node that handles bring-into-view requests for a child. onPlaced records that
 * layout has happened, and computeRect uses that flag to map the child's bounds relative to this
 * node's coordinator. bringChildIntoView runs the request as a coroutine built from this node, the
 * child coordinator and the bounds provider.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.NodeCoordinator;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BringIntoViewModifier extends ModifierNode implements BringIntoViewTarget, PlacementListener {
    public RequesterHandle requester;
    /**
     * Set by onPlaced and never cleared here; until it is set, computeRect returns null.
     */
    public boolean placed;

    public static final Rect computeRect(BringIntoViewModifier modifier, NodeCoordinator childCoordinator, SwitchLambda boundsProvider) {
        // Both attachment and a completed placement are needed; otherwise there is no layout to
        // relate the child to.
        if (modifier.isAttached && modifier.placed) {
            NodeCoordinator coordinator = ArrayUtils2.coordinatorOf(modifier);
            // A child whose coordinator is not attached is treated as absent, which yields null.
            if (!childCoordinator.c1().isAttached) {
                childCoordinator = null;
            }
            if (childCoordinator != null) {
                Rect rect = (Rect) boundsProvider.invoke();
                if (rect != null) {
                    // A null rect from the provider gives null; otherwise the rect is combined
                    // with the child coordinator's position as seen from this node's coordinator.
                    return rect.i(coordinator.r(childCoordinator, false).d());
                }
            }
        }
        return null;
    }

    @Override
    public final boolean I0() {
        return false;
    }

    @Override
    public final Object bringChildIntoView(NodeCoordinator childCoordinator, SwitchLambda boundsProvider, ContinuationImpl continuation) {
        Object result = ComposeAppUtils.runInlineCoroutine(new BringIntoViewCoroutine(this, childCoordinator, boundsProvider, new MultiTaskFunction(this, childCoordinator, boundsProvider, 1), null), continuation);
        // A suspension marker is passed back unchanged, as the coroutine contract requires; any
        // other result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(LayoutCoordinates coordinates) {
        this.placed = true;
    }
}
