/*
 * Abstract pair of a name and a count, both supplied by subclasses.
 */
package unnamed;

public abstract class IndexedName {
    public abstract int getCount();

    public abstract String getName();
}
