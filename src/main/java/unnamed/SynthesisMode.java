/*
 * Lists three synthesis choices: everything, only unsynthesized items, or nothing.
 */
package unnamed;

public enum SynthesisMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
