/*
 * Condition checked with no arguments that yields true or false.
 */
package unnamed;

public interface Predicate {
    boolean test();
}
