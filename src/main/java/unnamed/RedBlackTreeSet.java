package unnamed;

/**
 * kind 0 is an interval red-black tree with first as its root and second as the shared nil node
 * (UniqueSecondsTracker sets both to a nil IntervalTreeNode). Kind 1 (a string split through a
 * StringSplitter, built by no file) and the Iterable view with its toString, which need the cursor and
 * joiner classes in no file and which no file reads, stand word for word in RedBlackTreeSetUnbuiltCases.
 */
public final class RedBlackTreeSet {
    public final int kind;
    public Object first;
    public Object second;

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

    public RedBlackTreeSet() {
        this.kind = 0;
    }
}
