/*
 * Holds two object references that cannot be reassigned. Either reference may be null.
 */
package unnamed;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
