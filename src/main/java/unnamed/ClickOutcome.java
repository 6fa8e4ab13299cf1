/*
 * Five named click outcomes: X_CLICKED, CTA_CLICKED, CONTENT_CLICKED, CANCELLED and UNKNOWN.
 */
package unnamed;

public enum ClickOutcome {
    X_CLICKED,
    CTA_CLICKED,
    CONTENT_CLICKED,
    CANCELLED,
    UNKNOWN
}
