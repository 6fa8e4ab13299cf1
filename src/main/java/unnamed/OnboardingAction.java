/*
 * Actions an onboarding flow can take: advance, dismiss or exit.
 */
package unnamed;

public enum OnboardingAction {
   GO_TO_NEXT_PAGE,
   DISMISS_ONBOARDING_FLOW,
   EXIT_INTRO;
}
