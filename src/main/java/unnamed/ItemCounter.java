/*
 * Abstract base whose subclasses report a number through count().
 */
package unnamed;

public abstract class ItemCounter {
    public abstract int count();
}
