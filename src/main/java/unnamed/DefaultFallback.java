/*
 * Creates one shared DefaultFallback instance when the class initializes.
 */
package unnamed;

public final class DefaultFallback extends PatternFormatter {
    public static final DefaultFallback INSTANCE;
    static {
        DefaultFallback defaultFallback = new DefaultFallback();
        INSTANCE = defaultFallback;
    }
}
