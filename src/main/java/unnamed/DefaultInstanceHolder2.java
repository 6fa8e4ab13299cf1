/*
 * Keeps a single instance, created once when the class initializes.
 */
package unnamed;

public final class DefaultInstanceHolder2 {
    public static final DefaultInstanceHolder2 INSTANCE;

    static {
        INSTANCE = new DefaultInstanceHolder2();
    }
}
