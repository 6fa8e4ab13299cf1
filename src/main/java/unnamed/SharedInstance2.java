/*
 * Exposes the single shared SharedInstance2 object through INSTANCE.
 */
package unnamed;

public final class SharedInstance2 extends SharedInstanceBase {
    public static final SharedInstance2 INSTANCE = new SharedInstance2();
}
