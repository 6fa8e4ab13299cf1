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
        IntervalTreeNode node = new IntervalTreeNode(this, key);
        IntervalTreeNode nil = (IntervalTreeNode) second;
        IntervalTreeNode insertParent = nil;
        IntervalTreeNode current = (IntervalTreeNode) first;
        while (!current.isNil()) {
            insertParent = current;
            // Each ancestor's maxEnd is raised to cover the new interval, keeping it the largest
            // end in its subtree.
            current.maxEnd = Math.max(current.maxEnd, node.maxEnd);
            int compareTo = ((Interval) node.data).compareTo((Interval) current.data);
            if (compareTo == 0) {
                return false;
            }
            current = (IntervalTreeNode) (compareTo < 0 ? current.left : current.right);
        }
        node.parent = insertParent;
        if (insertParent.isNil()) {
            // empty tree: the new node becomes the black root
            first = node;
            node.isBlack = true;
            return true;
        } else if (((Interval) node.data).compareTo((Interval) insertParent.data) < 0) {
            insertParent.left = node;
        } else {
            insertParent.right = node;
        }
        // A new node gets the shared nil node as both children and starts red.
        node.left = nil;
        node.right = nil;
        node.isBlack = false;
        // restore the red-black properties up from the new node
        while (!((IntervalTreeNode) node.parent).isBlack) {
            if (((IntervalTreeNode) node.parent).isLeftChild()) {
                IntervalTreeNode grandparent = (IntervalTreeNode) ((IntervalTreeNode) node.parent).parent;
                IntervalTreeNode uncle = (IntervalTreeNode) grandparent.right;
                // Black uncle: an inner child is first rotated outward, then the parent turns
                // black and the grandparent rotates, which ends the loop.
                if (uncle.isBlack) {
                    if (node == ((IntervalTreeNode) node.parent).right) {
                        IntervalTreeNode parent2 = (IntervalTreeNode) node.parent;
                        parent2.rotateLeft();
                        node = parent2;
                    }
                    IntervalTreeNode parent3 = (IntervalTreeNode) node.parent;
                    parent3.isBlack = true;
                    IntervalTreeNode parent4 = (IntervalTreeNode) parent3.parent;
                    parent4.isBlack = false;
                    parent4.rotateRight();
                } else {
                    ((IntervalTreeNode) node.parent).isBlack = true;
                    uncle.isBlack = true;
                    grandparent.isBlack = false;
                    node = grandparent;
                }
            } else {
                IntervalTreeNode grandparent = (IntervalTreeNode) ((IntervalTreeNode) node.parent).parent;
                IntervalTreeNode uncle = (IntervalTreeNode) grandparent.left;
                if (uncle.isBlack) {
                    if (node.isLeftChild()) {
                        IntervalTreeNode parent6 = (IntervalTreeNode) node.parent;
                        node = parent6;
                        parent6.rotateRight();
                    }
                    IntervalTreeNode parent7 = (IntervalTreeNode) node.parent;
                    parent7.isBlack = true;
                    IntervalTreeNode parent8 = (IntervalTreeNode) parent7.parent;
                    parent8.isBlack = false;
                    parent8.rotateLeft();
                } else {
                    ((IntervalTreeNode) node.parent).isBlack = true;
                    uncle.isBlack = true;
                    grandparent.isBlack = false;
                    node = grandparent;
                }
            }
        }
        ((IntervalTreeNode) ((RedBlackTreeSet) node.tree).first).isBlack = true;
        return true;
    }

    public RedBlackTreeSet() {
        this.kind = 0;
    }
}
