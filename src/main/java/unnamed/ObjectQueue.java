/*
 * Queue contract over untyped elements: offer, poll, isEmpty and clear.
 */
package unnamed;

public interface ObjectQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object element);

    Object poll();
}
