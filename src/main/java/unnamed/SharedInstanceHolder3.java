/*
 * Holds one instance, created when the class is first initialized and shared through INSTANCE.
 */
package unnamed;

public final class SharedInstanceHolder3 extends SharedInstanceBase {
    public static final SharedInstanceHolder3 INSTANCE;

    static {
        SharedInstanceHolder3 sharedInstanceHolder;
        sharedInstanceHolder = new SharedInstanceHolder3();
        INSTANCE = sharedInstanceHolder;
    }
}
