/*
 * Enum with a single constant, ONBOARDING, used as a one-value marker.
 */
package unnamed;

public enum OnboardingKind {
    ONBOARDING
}
