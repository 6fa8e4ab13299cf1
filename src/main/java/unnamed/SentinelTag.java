/*
 * Declares four shared SentinelTag instances, none carrying fields of its own.
 */
package unnamed;

public final class SentinelTag extends SemanticsUtils {
    public static final SentinelTag VARIANT_A = new SentinelTag();
    public static final SentinelTag VARIANT_B = new SentinelTag();
    public static final SentinelTag VARIANT_C = new SentinelTag();
    public static final SentinelTag VARIANT_D = new SentinelTag();
}
