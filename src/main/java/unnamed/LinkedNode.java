/*
 * Abstract singly linked node holding a mutable long value; subclasses implement derive and link.
 */
package unnamed;

public abstract class LinkedNode {

    public LinkedNode next;

    public long value;

    public LinkedNode(long value) {
        this.value = value;
    }

    abstract public LinkedNode derive(long value);

    abstract public void link(LinkedNode node);
}
