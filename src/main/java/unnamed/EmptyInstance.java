/*
 * Holds one shared EmptyBase instance, reached through INSTANCE.
 */
package unnamed;

public final class EmptyInstance extends EmptyBase {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
