/*
 * Describes an onboarding intro page with a title, subtitle, animations and a styled primary
 * button. It never shows a back button, and its equality, hash and string forms are written out by
 * hand over its fields.
 */
package unnamed

class IntroAnimatedPage(
    override val primaryButtonAction: OnboardingAction?,
    override val primaryButtonText: String,
    override val pageIndexZeroBased: Int,
    val title: String,
    val subtitle: String,
    val animations: List<Any?>,
    val primaryButtonBackgroundResId: Int,
    val primaryButtonTextColorResId: Int,
) : BenefitPageBase() {

    /**
     * Fixed at false for every intro page, so equals has no need to compare it.
     */
    override val shouldShowBackButton: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IntroAnimatedPage) {
            return false
        }
        // The fixed back-button flag and background id are not compared because they never differ
        // between instances.
        return primaryButtonAction == other.primaryButtonAction &&
            primaryButtonText == other.primaryButtonText &&
            pageIndexZeroBased == other.pageIndexZeroBased &&
            title == other.title &&
            subtitle == other.subtitle &&
            animations == other.animations &&
            primaryButtonBackgroundResId == other.primaryButtonBackgroundResId &&
            primaryButtonTextColorResId == other.primaryButtonTextColorResId
    }

    // Also mixes in the fixed back-button flag and background image id.
    override fun hashCode(): Int {
        // Each step adds the next field's hash and multiplies by 31. The first two steps are
        // ordered differently from the rest, but addition commutes, so the result is unaffected.
        var result = false.hashCode() * 31
        result = (primaryButtonAction.hashCode() + result) * 31
        result = (result + primaryButtonText.hashCode()) * 31
        result = (result + pageIndexZeroBased.hashCode()) * 31
        result = (result + title.hashCode()) * 31
        result = (result + subtitle.hashCode()) * 31
        // The same fixed id that toString reports as backgroundImageResId; because it is constant,
        // it shifts every hash equally and keeps hashCode consistent with equals.
        result = (result + 2131231009.hashCode()) * 31
        result = (result + animations.hashCode()) * 31
        result = (result + primaryButtonBackgroundResId.hashCode()) * 31
        return result + primaryButtonTextColorResId.hashCode()
    }

    override fun toString(): String {
        return "IntroAnimatedPage(shouldShowBackButton=false, primaryButtonAction=" + primaryButtonAction +
            ", primaryButtonText=" + primaryButtonText +
            ", pageIndexZeroBased=" + pageIndexZeroBased +
            ", title=" + title +
            ", subtitle=" + subtitle +
            ", backgroundImageResId=2131231009, animations=" + animations +
            ", primaryButtonBackgroundResId=" + primaryButtonBackgroundResId +
            ", primaryButtonTextColorResId=" + primaryButtonTextColorResId + ")"
    }
}
