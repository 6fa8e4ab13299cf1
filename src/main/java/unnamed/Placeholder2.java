/*
 * A PlaceholderBase subclass used as a singleton, created once in the static initializer.
 */
package unnamed;

public final class Placeholder2 extends PlaceholderBase
{

    public static final Placeholder2 INSTANCE;

    static 
    {
        INSTANCE = new Placeholder2();
    }
}
