package unnamed

/**
 * One page of the onboarding pager: its place in the pager, the label and action of its primary
 * button, and whether a back button is shown.
 */
abstract class BenefitPageBase {
    abstract val shouldShowBackButton: Boolean
    abstract val primaryButtonAction: OnboardingAction?
    abstract val primaryButtonText: String?
    abstract val pageIndexZeroBased: Int
}
