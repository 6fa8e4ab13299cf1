/*
 * Mutable holder that pairs a timestamp with a PointerPosition and extends CommonUtils2.
 */
package unnamed;

public final class ProgressRecord2 extends CommonUtils2 {
    public long timestamp;
    public PointerPosition state;
}
