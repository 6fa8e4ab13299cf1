/*
 * Three variance kinds, whose ordinals follow the order INVARIANT, IN, OUT.
 */
package unnamed;

public enum Variance2 {
    INVARIANT,
    IN,
    OUT;

    private Variance2() {
    }
}
