/*
 * Stateless NavigationTarget with a shared INSTANCE created when the class loads.
 */
package unnamed;

public final class NoOpOptionClick implements NavigationTarget {
    public static final NoOpOptionClick INSTANCE;

    static {
        INSTANCE = new NoOpOptionClick();
    }
}
