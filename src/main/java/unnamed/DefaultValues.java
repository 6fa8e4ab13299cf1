/*
 * Holds four shared ResourceLoader2 instances, each wrapping a fixed default: the integer 4,
 * ClockSource.NONE, true, and 1.0.
 */
package unnamed;

public abstract class DefaultValues {
    public static final ResourceLoader2 defaultInt = new ResourceLoader2(Integer.valueOf(4));
    public static final ResourceLoader2 defaultNone = new ResourceLoader2(ClockSource.NONE);
    public static final ResourceLoader2 defaultTrue = new ResourceLoader2(Boolean.TRUE);
    public static final ResourceLoader2 defaultDouble = new ResourceLoader2(Double.valueOf(1.0d));
}
