/*
 * Three distinct instances with no state, told apart only by reference.
 */
package unnamed;

public final class Sentinel4 {
    public static final Sentinel4 SENTINEL_A = new Sentinel4();
    public static final Sentinel4 SENTINEL_B = new Sentinel4();
    public static final Sentinel4 SENTINEL_C = new Sentinel4();
}
