/*
 * Onboarding benefit page whose hash and string forms also include a fixed background image id and
 * an animation file, which are not constructor properties. Because the data-class equality covers
 * only constructor values and the added terms are the same for every instance, pages that are
 * equal still hash alike.
 */
package unnamed

data class PreviewAnimatedPage(
    override val shouldShowBackButton: Boolean,
    override val primaryButtonAction: OnboardingAction?,
    override val primaryButtonText: String?,
    override val pageIndexZeroBased: Int,
    val title: String,
    val subtitle: String,
    val primaryButtonBackgroundResId: Int,
    val primaryButtonTextColorResId: Int,
) : BenefitPageBase() {

    // Includes the fixed background image resource and animation of this page.
    override fun hashCode(): Int {
        // Each later term multiplies the running value by 31, so the order of terms changes the
        // result. A null action or button text hashes to 0.
        var result = shouldShowBackButton.hashCode()
        result = result * 31 + primaryButtonAction.hashCode()
        result = result * 31 + primaryButtonText.hashCode()
        result = result * 31 + pageIndexZeroBased
        result = result * 31 + title.hashCode()
        result = result * 31 + subtitle.hashCode()
        // Constant terms shift every page's hash by the same amount and never tell two pages
        // apart.
        result = result * 31 + 2131231566
        result = result * 31 + primaryButtonBackgroundResId
        result = result * 31 + primaryButtonTextColorResId
        return result * 31 + 87437924
    }

    /**
     * The fixed background id and animation name are printed in the same form as the real
     * properties.
     */
    override fun toString(): String {
        return "PreviewAnimatedPage(" +
                "shouldShowBackButton=$shouldShowBackButton, " +
                "primaryButtonAction=$primaryButtonAction, " +
                "primaryButtonText=$primaryButtonText, " +
                "pageIndexZeroBased=$pageIndexZeroBased, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "backgroundImageResId=2131231566, " +
                "primaryButtonBackgroundResId=$primaryButtonBackgroundResId, " +
                "primaryButtonTextColorResId=$primaryButtonTextColorResId, " +
                "animation=preview_onboarding.json)"
    }
}
