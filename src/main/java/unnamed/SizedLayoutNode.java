/*
 * Abstract model base that adds a mutable bounds size to ExtendedBaseModel.
 */
package unnamed;

public abstract class SizedLayoutNode extends ExtendedBaseModel {
    public Size2 bounds;
}
