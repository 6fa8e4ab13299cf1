/*
 * Provides two distinct singleton tags; the class declares no instance fields, so the two differ
 * only by identity.
 */
package unnamed;

public final class PolymorphicTag extends ParcelUtils {
    public static final PolymorphicTag FIRST = new PolymorphicTag();
    public static final PolymorphicTag SECOND = new PolymorphicTag();
}
