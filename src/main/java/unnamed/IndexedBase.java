/*
 * An abstract PlayerBase subclass that only passes its type code to the parent constructor.
 */
package unnamed;

public abstract class IndexedBase extends PlayerBase {
    public IndexedBase(int type) {
        super(type);
    }
}
