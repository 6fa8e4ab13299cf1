/*
 * Lists four sizing modes: fixed, wrap content, match constraint and match parent.
 */
package unnamed;

public enum ConstraintSizeMode {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
