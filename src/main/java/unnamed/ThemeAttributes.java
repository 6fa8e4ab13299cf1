/*
 * Holds one shared static array of four integer IDs in a fixed order.
 */
package unnamed;

public abstract class ThemeAttributes {

    public static final int[] attributeIds = new int[] {
            2130968913, 2130969777, 2130969778, 2130970206
    };
}
