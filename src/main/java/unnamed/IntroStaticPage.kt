package unnamed

/**
 * The static onboarding intro page (IntroFragment): fixed title, subtitle and button label, and
 * no back button.
 */
class IntroStaticPage(
    override val primaryButtonAction: OnboardingAction?,
    override val primaryButtonText: String?,
    override val pageIndexZeroBased: Int,
    val title: String,
    val subtitle: String,
) : BenefitPageBase() {

    override val shouldShowBackButton: Boolean
        get() = false
}
