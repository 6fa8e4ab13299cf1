/*
 * Single shared instance of a SingletonBase subtype that has no members of its own.
 */
package unnamed;

public final class DefaultSingleton extends SingletonBase {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();

}
