/*
 * Holds one public static table of twelve int identifiers in a fixed order.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969430, 2130969877, 2130970027, 2130970049};
}
