/*
 * Shared singleton of ComposeFunctions that adds no members of its own.
 */
package unnamed;

public final class ComposeFunctionsImpl extends ComposeFunctions {
    public static final ComposeFunctionsImpl INSTANCE = new ComposeFunctionsImpl();
}
