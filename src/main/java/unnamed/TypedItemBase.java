/*
 * Base for items tagged with an integer type; it always passes 7 to PlayerBase.
 */
package unnamed;

public abstract class TypedItemBase extends PlayerBase {
    public final int itemType;

    public TypedItemBase(int itemType) {
        super(7);
        this.itemType = itemType;
    }
}
