/*
 * Singleton subclass of SingletonBase whose shared instance is held in INSTANCE.
 */
package unnamed;

public final class EmptyValue extends SingletonBase {
    public static final EmptyValue INSTANCE = new EmptyValue();

    public EmptyValue() {
    }
}
