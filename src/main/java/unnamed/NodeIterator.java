/*
 * Walks the nodes of the JsonStringMap's linked list from header.next until it comes back to the
 * header sentinel, failing fast when the list's modCount changes underneath it. next yields node
 * values for kind 1 and the nodes themselves for any other kind. remove deletes the last returned
 * node and resynchronises expectedModCount, so iteration can carry on afterwards.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator implements Iterator {
    public final int iterationKind;
    public final JsonStringMap list;
    public ListNode nextNode;
    public ListNode lastReturned;
    public int expectedModCount;

    public NodeIterator(JsonStringMap list, int kind) {
        this.iterationKind = kind;
        this.list = list;
        this.nextNode = list.header.next;
        this.lastReturned = null;
        this.expectedModCount = list.modCount;
    }

    public final Object nextValue() {
        ListNode node = advanceNode();
        return node;
    }

    public final ListNode advanceNode() {
        ListNode next = this.nextNode;
        JsonStringMap list = this.list;

        // Reaching the header means there are no more nodes; the modCount check runs only while
        // nodes remain.
        if (next != list.header) {
            if (list.modCount == this.expectedModCount) {
                ListNode node = next;
                this.nextNode = node.next;
                this.lastReturned = node;
                return node;
            }
            ErrorReporter.throwConcurrentModification();
            return null;
        }

        ErrorThrower.throwNoSuchElement();
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != this.list.header;
    }

    @Override
    public Object next() {
        switch (this.iterationKind) {
            case 1:
                return this.advanceNode().value;
            default:
                return this.nextValue();
        }
    }

    @Override
    public final void remove() {
        ListNode last = this.lastReturned;
        if (last != null) {
            JsonStringMap list = this.list;
            boolean update = true;
            list.removeNode(last, update);
            // Clearing lastReturned sends a second remove without an intervening next to
            // throwIllegalState, which throws IllegalStateException.
            this.lastReturned = null;
            this.expectedModCount = list.modCount;
        } else {
            TypedDispatcher.throwIllegalState();
        }
    }
}
