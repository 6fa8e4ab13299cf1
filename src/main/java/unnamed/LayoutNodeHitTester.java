/*
 * Contract for hit-testing layout nodes: whether a modifier node accepts a pointer, whether it
 * intercepts its children, and the layer-specific test itself.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

public interface LayoutNodeHitTester {

    /**
     * By default every node intercepts its children; implementations override this to let hits
     * pass through.
     */
    default boolean interceptsChild(ModifierNode modifierNode) {
        return true;
    }

    boolean acceptsPointer(ModifierNode modifierNode);

    int getLayerType();

    void hitTest(LayoutNode layoutNode, long position, HitResults results, int margin, boolean isLast);

    boolean childHitTest(HitResults results, LayoutNode layoutNode);

    boolean isInLayer(LayoutNode layoutNode);
}
