/*
 * Provides four fixed, separate Variant objects, each a FlowViewUtils subclass instance with no
 * members of its own.
 */
package unnamed;

public final class Variant extends FlowViewUtils {
    public static final Variant FIRST = new Variant();
    public static final Variant SECOND = new Variant();
    public static final Variant THIRD = new Variant();
    public static final Variant FOURTH = new Variant();
}
