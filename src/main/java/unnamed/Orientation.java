/*
 * Two layout directions, VERTICAL and HORIZONTAL, in that ordinal order.
 */
package unnamed;

public enum Orientation {
   VERTICAL,
   HORIZONTAL;
}
