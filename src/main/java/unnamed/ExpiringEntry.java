/*
 * Mutable holder of a pointer position, its timestamp and an expired flag.
 */
package unnamed;

public final class ExpiringEntry extends CommonUtils2 {
    public PointerPosition position;
    public long timestamp;
    public boolean expired;
}
