/*
 * Owner scope whose n() reports whether the wrapped owner's node is attached.
 */
package unnamed;

import androidx.compose.ui.node.OwnerScope;

public final class ComposeOwnerScope implements OwnerScope {
    public final CompletionListener owner;

    public ComposeOwnerScope(CompletionListener completionListener) {
        this.owner = completionListener;
    }

    @Override
    public final boolean n() {
        // The cast requires the owner to be a ModifierNode, or it throws ClassCastException.
        return ((ModifierNode) this.owner).node.attached;
    }
}
