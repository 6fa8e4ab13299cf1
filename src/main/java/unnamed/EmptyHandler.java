/*
 * Stateless singleton AppContainer; INSTANCE is its shared object and the class adds no members.
 */
package unnamed;

public final class EmptyHandler extends AppContainer {
    public static final EmptyHandler INSTANCE = new EmptyHandler();
}
