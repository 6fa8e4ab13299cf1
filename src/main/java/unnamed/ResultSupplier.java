/*
 * Function shape with no arguments that produces one untyped result through apply.
 */
package unnamed;

public interface ResultSupplier {
    Object apply();
}
