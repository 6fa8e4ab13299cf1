/*
 * Lists four GDPR bases: consent and legitimate interest, each plain or flexible.
 */
package unnamed;

public enum GdprConsentType {
    CONSENT,
    LEGITIMATE_INTEREST,
    FLEXIBLE_CONSENT,
    FLEXIBLE_LEGITIMATE_INTEREST
}
