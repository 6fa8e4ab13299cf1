/*
 * Tests whether two arbitrary objects count as equivalent under the implementer's rule.
 */
package unnamed;

public interface PairEquivalence {
    boolean areEquivalent(Object first, Object second);
}
