package unnamed

/**
 * The animated "unlimited catalog" benefit page of the onboarding pager (DateFormatter builds it
 * for the animated benefit type's second ordinal; UnlimitedAnimatedFragment shows it).
 */
class UnlimitedAnimatedPage(
    override val shouldShowBackButton: Boolean,
    override val primaryButtonAction: OnboardingAction?,
    override val primaryButtonText: String?,
    override val pageIndexZeroBased: Int,
    val title: String,
    val subtitle: String,
    val primaryButtonBackgroundResId: Int,
    val primaryButtonTextColorResId: Int,
) : BenefitPageBase()
