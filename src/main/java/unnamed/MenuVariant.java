/*
 * Three distinct instances without state, told apart only by reference identity.
 */
package unnamed;

public final class MenuVariant {
    public static final MenuVariant variantA = new MenuVariant();
    public static final MenuVariant variantB = new MenuVariant();
    public static final MenuVariant variantC = new MenuVariant();
}
