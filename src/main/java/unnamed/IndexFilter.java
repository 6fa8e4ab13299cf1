/*
 * Tests integer indices; the indexed variant rejects all unless overridden.
 */
package unnamed;

public interface IndexFilter {
    default boolean acceptsIndexed(int i, Integer indexingTag) {
        return false;
    }

    boolean accepts(int i);
}
