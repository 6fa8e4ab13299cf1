/*
 * Enumeration with the single constant ONBOARDING.
 */
package unnamed;

public enum OnboardingStep {
    ONBOARDING
}
