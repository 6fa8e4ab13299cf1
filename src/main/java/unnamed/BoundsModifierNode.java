/*
 * A modifier node that reports a layout's bounds through a supplied provider function, and
 * registers itself in a shared state holder while attached. getBounds calls the provider only
 * while the node is attached and caches every non-null result. When the node is detached or the
 * provider returns null, it falls back to the previous bounds. getSize derives its value from
 * those same bounds.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class BoundsModifierNode extends ViewContentNode implements ContentModifier, BoundsAware {
    public final LazyHolder delegateNode = UserMapper.createScope(new CaseDispatchFunction0(23, this));
    public BoundsProviderFn boundsProvider;
    public PlaybackJob focusState;
    public UnpauseSubscriptionCoroutine focusManager;
    public LayoutNodeRef layoutNode;
    /**
     * Starts as Rect.e and is returned until the provider first yields a non-null rectangle.
     */
    public Rect lastBounds = Rect.e;

    public SharedStateHolder stateHolder;

    @Override
    public final DelegateNode getDelegate() {
        return (DelegateNode) this.delegateNode.getValue();
    }

    public BoundsModifierNode(SharedStateHolder nodeHolder, UnpauseSubscriptionCoroutine focusManager, LayoutNodeRef layoutNode, BoundsProviderFn boundsProvider) {
        this.stateHolder = nodeHolder;
        this.focusManager = focusManager;
        this.layoutNode = layoutNode;
        this.boundsProvider = boundsProvider;
    }

    @Override
    public final void onAttach() {
        // Attach and detach keep the holder's state and node reference in step, so the holder
        // points at this node only between the two calls.
        this.stateHolder.attachState = AttachState.Attached;
        this.stateHolder.node = this;
    }

    @Override
    public final void onDetach() {
        this.stateHolder.attachState = AttachState.Detached;
        this.stateHolder.node = null;
    }

    @Override
    public final Rect getBounds(LayoutCoordinates coordinates) {
        // When detached, the provider is not called at all, so a stale cached rectangle may be
        // returned.
        if (!isAttached) {
            return this.lastBounds;
        }
        Rect rect = (Rect) this.boundsProvider.invoke(coordinates);
        // A null answer keeps the cached rectangle instead of clearing it.
        if (rect == null) {
            return this.lastBounds;
        }
        this.lastBounds = rect;
        return rect;
    }

    @Override
    public final long getSize(LayoutCoordinates coordinates) {
        return getBounds(coordinates).d();
    }
}
