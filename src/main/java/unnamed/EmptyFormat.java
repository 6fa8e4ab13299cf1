/*
 * Singleton of EmptyFormat exposed as INSTANCE; the class declares no members of its own.
 */
package unnamed;

public final class EmptyFormat extends SingletonBase {
    public static final EmptyFormat INSTANCE = new EmptyFormat();
}
