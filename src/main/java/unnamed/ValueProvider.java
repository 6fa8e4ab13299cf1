/*
 * Supplies a property reference on demand through its single getter.
 */
package unnamed;

public interface ValueProvider {
    PropertyRef getValue();
}
