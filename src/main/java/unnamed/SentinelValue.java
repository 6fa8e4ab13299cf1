/*
 * Three distinct instances with no fields of their own, so they can be told apart only by
 * reference identity.
 */
package unnamed;

public final class SentinelValue extends SentinelBase {
    public static final SentinelValue FIRST = new SentinelValue();
    public static final SentinelValue SECOND = new SentinelValue();
    public static final SentinelValue THIRD = new SentinelValue();
}
