/*
 * Holds a layout result and a node state holder, and reports itself as a valid owner scope only
 * while that holder's node is attached.
 */
package unnamed;

import androidx.compose.ui.node.OwnerScope;

public final class OwnerScopeImpl implements OwnerScope {
    public LayoutResult measureResult;
    public final NodeStateHolder stateHolder;

    public OwnerScopeImpl(LayoutResult measureResult, NodeStateHolder stateHolder2) {
        this.measureResult = measureResult;
        this.stateHolder = stateHolder2;
    }

    @Override // androidx.compose.ui.node.OwnerScope
    public final boolean isValidOwnerScope() {
        return this.stateHolder.getNode().isAttached();
    }
}
