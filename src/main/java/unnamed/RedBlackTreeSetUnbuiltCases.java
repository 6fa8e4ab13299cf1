package unnamed;

import java.util.Iterator;

/**
 * Unbuilt cases, kept out of the build like a twin: the kind-1 constructor of
 * unnamed/RedBlackTreeSet.java (a string split through a StringSplitter; no file builds it) and its
 * Iterable view with toString (TreeCursor and tt3 stand in no file; no file iterates the tree), moved
 * here word for word.
 */
public final class RedBlackTreeSetUnbuiltCases implements Iterable {
    public final int kind;
    public Object first;
    public Object second;

    public RedBlackTreeSetUnbuiltCases(StringSplitter splitter, String string) {
        this.kind = 1;
        first = string;
        second = splitter;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                // Walks left to the smallest interval, where the in-order cursor starts.
                IntervalTreeNode iNode = (IntervalTreeNode) first;
                TreeCursor treeCursor = new TreeCursor(0);
                TreeCursor treeCursor_2 = new TreeCursor(1);
                while (true) {
                    IntervalTreeNode iNode2 = (IntervalTreeNode) iNode.left;
                    IntervalTreeNode minimum = iNode2;
                    if (iNode2.isNil()) {
                        break;
                    }
                    IntervalTreeNode left = minimum;
                    iNode = left;
                }
                treeCursor_2.next = iNode;
                treeCursor.next = treeCursor_2;
                return treeCursor;
            default:
                // kind 1 splits again through the splitter's strategy on every iteration.
                return ((SplitStrategy) ((StringSplitter) second).target).iterate((StringSplitter) second, (String) first);
        }
    }

    @Override
    public String toString() {
        // Only kind 1 lists its elements, as "[a, b]"; kind 0 uses Object's form.
        switch (kind) {
            case 1:
                tt3 joiner = new tt3(", ", 4);
                StringBuilder sb = new StringBuilder();
                sb.append('[');
                joiner.a(sb, iterator());
                return sb.append(']').toString();
            default:
                return super.toString();
        }
    }

}
