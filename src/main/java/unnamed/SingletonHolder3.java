/*
 * A single shared AbstractModelBase instance, created by the static initializer when the class
 * loads.
 */
package unnamed;

public final class SingletonHolder3 extends AbstractModelBase {
    public static final SingletonHolder3 INSTANCE;

    static {
        INSTANCE = new SingletonHolder3();
    }
}
