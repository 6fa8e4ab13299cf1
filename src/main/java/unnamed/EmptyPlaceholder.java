/*
 * Exposes one shared instance of a flow subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyPlaceholder extends AbstractLegacyFlow {

    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
