package unnamed

/**
 * One step of the onboarding flow, as DateFormatter.createOnboardingItem turns it into a pager page
 * (BenefitPageBase): the static intro, a static benefit page, the animated intro or an animated
 * benefit page. Benefit steps carry the primary button's action, which benefit they show and whether
 * the page has a back button.
 */
sealed interface OnboardingStep2

/** The static intro page (library upgraded to the new plan); it takes no data from the step. */
object IntroPage : OnboardingStep2 {
    override fun toString(): String = "IntroPage"
}

/** A static benefit page. */
data class BenefitStep(
    val action: OnboardingAction,
    val benefitType: OnboardingBenefitType,
    val shouldShowBackButton: Boolean,
) : OnboardingStep2

/** The animated intro page for a new subscriber; it takes no data from the step. */
object AnimatedIntroStep : OnboardingStep2 {
    override fun toString(): String = "AnimatedIntroStep"
}

/** An animated benefit page. */
data class AnimatedBenefitStep(
    val action: OnboardingAction,
    val benefitType: AnimatedOnboardingBenefitType,
    val shouldShowBackButton: Boolean,
) : OnboardingStep2

/** Which intro the static intro page shows. */
enum class OnboardingIntroType {
    LIBRARY_UPGRADED,
}

/**
 * The benefits a static benefit page can show, in the order createOnboardingItem reads their
 * ordinals (unlock premium titles, already read titles, preview titles, unlimited catalog, offline
 * content).
 */
enum class OnboardingBenefitType {
    UNLOCK_PREMIUM_TITLES,
    ALREADY_READ_TITLES,
    PREVIEW_TITLES,
    UNLIMITED_CATALOG,
    OFFLINE_CONTENT,
}

/** The benefits an animated benefit page can show, in ordinal order (preview, unlimited, offline). */
enum class AnimatedOnboardingBenefitType {
    PREVIEW,
    UNLIMITED,
    OFFLINE,
}
