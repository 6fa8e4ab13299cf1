/*
 * Single shared instance of a SingletonBase subclass with no members of its own.
 */
package unnamed;

public final class EmptySingleton extends SingletonBase {
    public static final EmptySingleton instance = new EmptySingleton();
}
