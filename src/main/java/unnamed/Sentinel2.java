/*
 * Three distinct stateless markers, each equal only to itself by identity.
 */
package unnamed;

public final class Sentinel2 {

    public static final Sentinel2 FIRST = new Sentinel2();
    public static final Sentinel2 SECOND = new Sentinel2();
    public static final Sentinel2 THIRD = new Sentinel2();
}
