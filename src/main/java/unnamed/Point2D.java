/*
 * Mutable pair of double coordinates with public x and y, both starting at 0.0.
 */
package unnamed;

public final class Point2D {
    public double x;
    public double y;
}
