/*
 * Declares four constants, and their ordinals follow declaration order from REPLACE at 0.
 */
package unnamed;

public enum WorkConflictPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
