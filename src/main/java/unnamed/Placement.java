/*
 * Lists three placement states, ordered lookahead, approach, then not placed.
 */
package unnamed;

public enum Placement {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced,
}
