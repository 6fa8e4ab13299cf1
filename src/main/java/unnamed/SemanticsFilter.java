/*
 * Captures a semantics node's configuration and the ids of those children, from childrenOf(4,
 * node), that are present in the given filter.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.List;

public final class SemanticsFilter {
    public final SemanticsConfiguration configuration;
    public final MutableIdSet filteredSet;

    public SemanticsFilter(final SemanticsNodeEntry node, final HashStorage semanticsFilter) {
        super();
        this.configuration = node.config;
        final List children;
        children = SemanticsNodeEntry.childrenOf(4, node);
        // The set is sized for the child count, which is the most it can hold.
        this.filteredSet = new MutableIdSet(children.size());
        for (int size = children.size(), i = 0; i < size; ++i) {
            final SemanticsNodeEntry value;
            value = (SemanticsNodeEntry) children.get(i);
            if (semanticsFilter.contains(value.id)) {
                this.filteredSet.add(value.id);
            }
        }
    }
}
