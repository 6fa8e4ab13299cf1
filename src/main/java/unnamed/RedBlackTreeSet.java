package unnamed;

import java.util.Iterator;

/**
 * kind 0 is an interval red-black tree with first as its root and second as the shared nil node.
 * kind 1 splits the string in first with the splitter in second.
 */
public final class RedBlackTreeSet implements Iterable {
    public final int kind;
    public Object first;
    public Object second;

    public RedBlackTreeSet(StringSplitter splitter, String string) {
        this.kind = 1;
        first = string;
        second = splitter;
    }

    /**
     * Returns false for an interval equal to one already present, true once it is inserted.
     */
    public boolean insert(Interval key) {
        IntervalTreeNode iNode = new IntervalTreeNode(this, key);
        IntervalTreeNode iNode2 = (IntervalTreeNode) second;
        IntervalTreeNode iNode_2 = iNode2;
        IntervalTreeNode iNode_3 = (IntervalTreeNode) first;
        while (!iNode_3.isNil()) {
            iNode_2 = iNode_3;
            // Each ancestor's maxEnd is raised to cover the new interval, keeping it the largest
            // end in its subtree.
            iNode_3.maxEnd = Math.max(iNode_3.maxEnd, iNode.maxEnd);
            int compareTo = ((Interval) iNode.data).compareTo((Interval) iNode_3.data);
            if (compareTo == 0) {
                return false;
            }
            iNode_3 = (IntervalTreeNode) (compareTo < 0 ? iNode_3.left : iNode_3.right);
        }
        iNode.parent = iNode_2;
        if (iNode_2.isNil()) {
            // empty tree: the new node becomes the black root
            first = iNode;
            iNode.isBlack = true;
            return true;
        } else if (((Interval) iNode.data).compareTo((Interval) iNode_2.data) < 0) {
            iNode_2.left = iNode;
        } else {
            iNode_2.right = iNode;
        }
        // A new node gets the shared nil node as both children and starts red.
        iNode.left = iNode2;
        iNode.right = iNode2;
        iNode.isBlack = false;
        // restore the red-black properties up from the new node
        while (!((IntervalTreeNode) iNode.parent).isBlack) {
            if (((IntervalTreeNode) iNode.parent).isLeftChild()) {
                IntervalTreeNode parent = (IntervalTreeNode) ((IntervalTreeNode) iNode.parent).parent;
                IntervalTreeNode iNode_4 = (IntervalTreeNode) parent.right;
                // Black uncle: an inner child is first rotated outward, then the parent turns
                // black and the grandparent rotates, which ends the loop.
                if (iNode_4.isBlack) {
                    if (iNode == ((IntervalTreeNode) iNode.parent).right) {
                        IntervalTreeNode parent2 = (IntervalTreeNode) iNode.parent;
                        parent2.rotateLeft();
                        iNode = parent2;
                    }
                    IntervalTreeNode parent3 = (IntervalTreeNode) iNode.parent;
                    parent3.isBlack = true;
                    IntervalTreeNode parent4 = (IntervalTreeNode) parent3.parent;
                    parent4.isBlack = false;
                    parent4.rotateRight();
                } else {
                    ((IntervalTreeNode) iNode.parent).isBlack = true;
                    iNode_4.isBlack = true;
                    parent.isBlack = false;
                    iNode = parent;
                }
            } else {
                IntervalTreeNode parent5 = (IntervalTreeNode) ((IntervalTreeNode) iNode.parent).parent;
                IntervalTreeNode iNode_5 = (IntervalTreeNode) parent5.left;
                if (iNode_5.isBlack) {
                    if (iNode.isLeftChild()) {
                        IntervalTreeNode parent6 = (IntervalTreeNode) iNode.parent;
                        iNode = parent6;
                        parent6.rotateRight();
                    }
                    IntervalTreeNode parent7 = (IntervalTreeNode) iNode.parent;
                    parent7.isBlack = true;
                    IntervalTreeNode parent8 = (IntervalTreeNode) parent7.parent;
                    parent8.isBlack = false;
                    parent8.rotateLeft();
                } else {
                    ((IntervalTreeNode) iNode.parent).isBlack = true;
                    iNode_5.isBlack = true;
                    parent5.isBlack = false;
                    iNode = parent5;
                }
            }
        }
        ((IntervalTreeNode) ((RedBlackTreeSet) iNode.tree).first).isBlack = true;
        return true;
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

    public RedBlackTreeSet() {
        this.kind = 0;
    }
}
