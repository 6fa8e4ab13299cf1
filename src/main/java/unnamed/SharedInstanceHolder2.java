/*
 * Exposes one shared instance of this holder subclass through Shared.
 */
package unnamed;

public final class SharedInstanceHolder2 extends SharedInstanceHolderBase {

    public static final SharedInstanceHolder2 Shared = new SharedInstanceHolder2();
}
