/*
 * Describes one onboarding benefit page whose background and cover images are fixed drawables,
 * while the buttons, texts and page position come from the constructor. equals compares all eight
 * constructor values. hashCode also mixes in the two fixed drawable IDs, which stays consistent
 * with equals because those IDs are the same for every instance. toString prints the two drawables
 * alongside the fields.
 */
package unnamed

import com.solvirel.app.reader0.R

class OfflineAnimatedPage(
    override val shouldShowBackButton: Boolean,
    override val primaryButtonAction: OnboardingAction?,
    override val primaryButtonText: String?,
    override val pageIndexZeroBased: Int,
    val title: String,
    val subtitle: String,
    val primaryButtonBackgroundResId: Int,
    val primaryButtonTextColorResId: Int
) : BenefitPageBase() {
    /**
     * Compares the constructor values only, since the fixed image IDs cannot differ between two
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is OfflineAnimatedPage &&
            shouldShowBackButton == other.shouldShowBackButton &&
            primaryButtonAction == other.primaryButtonAction &&
            primaryButtonText == other.primaryButtonText &&
            pageIndexZeroBased == other.pageIndexZeroBased &&
            title == other.title &&
            subtitle == other.subtitle &&
            primaryButtonBackgroundResId == other.primaryButtonBackgroundResId &&
            primaryButtonTextColorResId == other.primaryButtonTextColorResId
    }

    /**
     * Folds the fields in a fixed nested order with multiplier 31, from shouldShowBackButton
     * outwards, through HashMix.mix. The Boolean contributes 1231 for true and 1237 for false, as
     * java.lang.Boolean.hashCode does, and both drawable IDs are added as constant offsets.
     */
    override fun hashCode(): Int =
        R.drawable.offline_animated_laptop_image.hashCode() + (
            31 * (
                primaryButtonTextColorResId + (
                    31 * (
                        primaryButtonBackgroundResId + (
                            31 * (
                                R.drawable.offline_onboarding +
                                    HashMix.mix(
                                        subtitle,
                                        HashMix.mix(
                                            title,
                                            31 * (
                                                HashMix.mix(
                                                    primaryButtonText,
                                                    31 * (primaryButtonAction.hashCode() + (if (shouldShowBackButton) 1231 else 1237) * 31),
                                                    31
                                                ) + pageIndexZeroBased
                                            ),
                                            31
                                        ),
                                        31
                                    )
                            )
                        )
                    )
                )
            )
            )

    /**
     * Labels the fixed drawables backgroundImageResId and coverImageResId, names that exist only
     * in this string and not as properties.
     */
    override fun toString(): String =
        "OfflineAnimatedPage(shouldShowBackButton=" +
            shouldShowBackButton +
            ", primaryButtonAction=" +
            primaryButtonAction +
            ", primaryButtonText=" +
            primaryButtonText +
            ", pageIndexZeroBased=" +
            pageIndexZeroBased +
            ", title=" +
            title +
            ", subtitle=" +
            subtitle +
            ", backgroundImageResId=" +
            R.drawable.offline_onboarding +
            ", primaryButtonBackgroundResId=" +
            primaryButtonBackgroundResId +
            ", primaryButtonTextColorResId=" +
            primaryButtonTextColorResId +
            ", coverImageResId=" +
            R.drawable.offline_animated_laptop_image +
            ")"
}
