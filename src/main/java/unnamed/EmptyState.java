/*
 * Shares one EmptyState through INSTANCE, which is built once when the class loads.
 */
package unnamed;

public final class EmptyState extends SingletonBase {
    public static final EmptyState INSTANCE = new EmptyState();
}
