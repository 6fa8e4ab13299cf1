/*
 * BaseEncoder subclass with no behavior of its own, used through one shared instance.
 */
package unnamed;

public final class DefaultEncoder extends BaseEncoder {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();
}
