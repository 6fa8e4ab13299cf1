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
        INode iNode = new INode(this, key);
        INode iNode2 = (INode) second;
        INode iNode_2 = iNode2;
        INode iNode_3 = (INode) first;
        while (!iNode_3.isNil()) {
            iNode_2 = iNode_3;
            // Each ancestor's maxEnd is raised to cover the new interval, keeping it the largest
            // end in its subtree.
            iNode_3.maxEnd = Math.max(iNode_3.maxEnd, iNode.maxEnd);
            int compareTo = ((Interval) iNode.data).compareTo((Interval) iNode_3.data);
            if (compareTo == 0) {
                return false;
            }
            iNode_3 = (INode) (compareTo < 0 ? iNode_3.left : iNode_3.right);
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
        while (!((INode) iNode.parent).isBlack) {
            if (((INode) iNode.parent).isLeftChild()) {
                INode parent = (INode) ((INode) iNode.parent).parent;
                INode iNode_4 = (INode) parent.right;
                // Black uncle: an inner child is first rotated outward, then the parent turns
                // black and the grandparent rotates, which ends the loop.
                if (iNode_4.isBlack) {
                    if (iNode == ((INode) iNode.parent).right) {
                        INode parent2 = (INode) iNode.parent;
                        parent2.rotateLeft();
                        iNode = parent2;
                    }
                    INode parent3 = (INode) iNode.parent;
                    parent3.isBlack = true;
                    INode parent4 = (INode) parent3.parent;
                    parent4.isBlack = false;
                    parent4.rotateRight();
                } else {
                    ((INode) iNode.parent).isBlack = true;
                    iNode_4.isBlack = true;
                    parent.isBlack = false;
                    iNode = parent;
                }
            } else {
                INode parent5 = (INode) ((INode) iNode.parent).parent;
                INode iNode_5 = (INode) parent5.left;
                if (iNode_5.isBlack) {
                    if (iNode.isLeftChild()) {
                        INode parent6 = (INode) iNode.parent;
                        iNode = parent6;
                        parent6.rotateRight();
                    }
                    INode parent7 = (INode) iNode.parent;
                    parent7.isBlack = true;
                    INode parent8 = (INode) parent7.parent;
                    parent8.isBlack = false;
                    parent8.rotateLeft();
                } else {
                    ((INode) iNode.parent).isBlack = true;
                    iNode_5.isBlack = true;
                    parent5.isBlack = false;
                    iNode = parent5;
                }
            }
        }
        ((INode) ((RedBlackTreeSet) iNode.tree).first).isBlack = true;
        return true;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                // Walks left to the smallest interval, where the in-order cursor starts.
                INode iNode = (INode) first;
                TreeCursor treeCursor = new TreeCursor(0);
                TreeCursor treeCursor_2 = new TreeCursor(1);
                while (true) {
                    INode iNode2 = (INode) iNode.left;
                    INode minimum = iNode2;
                    if (iNode2.isNil()) {
                        break;
                    }
                    INode left = minimum;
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
