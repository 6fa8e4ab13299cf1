/*
 * Seven distinct marker instances of one stateless class; they differ only by identity, so compare
 * them with ==.
 */
package unnamed;

public final class TypeMarker2 extends TypeMarkerBase {
    public static final TypeMarker2 ABSENT = new TypeMarker2();
    public static final TypeMarker2 PRESENT = new TypeMarker2();
    public static final TypeMarker2 PENDING = new TypeMarker2();
    public static final TypeMarker2 ACTIVE = new TypeMarker2();
    public static final TypeMarker2 IDLE = new TypeMarker2();
    public static final TypeMarker2 CLOSED = new TypeMarker2();
    public static final TypeMarker2 FAILED = new TypeMarker2();
}
