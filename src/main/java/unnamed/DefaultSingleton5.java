/*
 * One shared instance of a SingletonBase subclass that adds no members.
 */
package unnamed;

public final class DefaultSingleton5 extends SingletonBase {
    public static final DefaultSingleton5 INSTANCE = new DefaultSingleton5();
}
