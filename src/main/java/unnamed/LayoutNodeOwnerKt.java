/*
 * Finds the Owner of a Compose LayoutNode and fails when none is attached. It also holds a shared
 * Density3 value made once at class load.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

public abstract class LayoutNodeOwnerKt {
    public static final Density3 defaultValue = ColorConverter.create();

    public static final Owner requireOwner(LayoutNode owner) {
        Owner owner2 = owner.getOwner$ui();
        if (owner2 != null) {
            return owner2;
        }
        // A detached node has no owner, so this throws instead of returning null.
        throw StringBuilderUtil.newException("LayoutNode should be attached to an owner");
    }
}
