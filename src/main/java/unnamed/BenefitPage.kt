/*
 * Immutable onboarding page model whose toString, hashCode and equals are written by hand over all
 * nine constructor properties, three of which override members of BenefitPageBase. Two pages are
 * equal only when every property matches, so pages can be compared or used as keys by content
 * rather than by identity.
 */
package unnamed

class BenefitPage(override val shouldShowBackButton: Boolean, override val primaryButtonAction: OnboardingAction?, override val primaryButtonText: String?, override val pageIndexZeroBased: Int, val title: String, val subtitle: String, val imageResId: Int, val primaryButtonBackgroundResId: Int, val primaryButtonTextColorResId: Int) : BenefitPageBase() {
    override fun toString(): String {
        val sb = StringBuilder("BenefitPage(shouldShowBackButton=")
        sb.append(shouldShowBackButton)
        sb.append(", primaryButtonAction=")
        sb.append(primaryButtonAction)
        sb.append(", primaryButtonText=")
        sb.append(primaryButtonText)
        sb.append(", pageIndexZeroBased=")
        sb.append(pageIndexZeroBased)
        sb.append(", title=")
        sb.append(title)
        sb.append(", subtitle=")
        sb.append(subtitle)
        sb.append(", imageResId=")
        sb.append(imageResId)
        sb.append(", primaryButtonBackgroundResId=")
        sb.append(primaryButtonBackgroundResId)
        sb.append(", primaryButtonTextColorResId=")
        sb.append(primaryButtonTextColorResId)
        sb.append(")")
        return sb.toString()
    }

    override fun hashCode(): Int {
        var result = shouldShowBackButton.hashCode()
        // A null primaryButtonAction or primaryButtonText hashes to 0 through Kotlin's nullable
        // hashCode extension, so this step never throws.
        result = result * 31 + primaryButtonAction.hashCode()
        result = result * 31 + primaryButtonText.hashCode()
        // Int properties are folded in as their raw value: for example, pageIndexZeroBased 2 adds
        // exactly 2 after the multiply.
        result = result * 31 + pageIndexZeroBased
        result = result * 31 + title.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + imageResId
        result = result * 31 + primaryButtonBackgroundResId
        result = result * 31 + primaryButtonTextColorResId
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BenefitPage) return false
        // The == checks are null-safe, so two pages with null actions or texts still match, and
        // the checks follow the same property set as hashCode to keep equal pages hashing alike.
        return shouldShowBackButton == other.shouldShowBackButton && primaryButtonAction == other.primaryButtonAction && primaryButtonText == other.primaryButtonText && pageIndexZeroBased == other.pageIndexZeroBased && title == other.title && subtitle == other.subtitle && imageResId == other.imageResId && primaryButtonBackgroundResId == other.primaryButtonBackgroundResId && primaryButtonTextColorResId == other.primaryButtonTextColorResId
    }
}
