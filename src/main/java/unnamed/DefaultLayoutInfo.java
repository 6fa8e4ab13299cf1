/*
 * Shared single instance of this Preconditions2 subclass.
 */
package unnamed;

public final class DefaultLayoutInfo extends Preconditions2 {
    public static final DefaultLayoutInfo INSTANCE = new DefaultLayoutInfo();
}
