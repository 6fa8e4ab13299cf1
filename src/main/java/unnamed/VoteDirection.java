/*
 * Three vote states, UP, DOWN and NONE, at ordinals 0, 1 and 2.
 */
package unnamed;

public enum VoteDirection {
    UP,
    DOWN,
    NONE
}
