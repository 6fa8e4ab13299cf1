/*
 * Immutable list item for one subscription plan row, holding display texts, margins and a
 * selection flag. withSelected returns a copy with only the flag changed, and equality covers all
 * eleven fields.
 */
package unnamed

class ShowPlanForSubscriber(
    val isSelected: Boolean,
    val handle: String,
    val planName: String,
    val priceText: String?,
    val ctaText: String,
    val unlocksCountText: CharSequence?,
    val promoBadgeText: String?,
    val leftMargin: Int,
    val rightMargin: Int,
    val currentPlanText: String?,
    val proratedPriceText: String?
) : DividerItem() {
    /**
     * It builds a new instance instead of changing this one, so the items before and after
     * selection differ in equals and hashCode.
     */
    override fun withSelected(isSelected: Boolean): DividerItem {
        return ShowPlanForSubscriber(
            isSelected = isSelected,
            handle = handle,
            planName = planName,
            priceText = priceText,
            ctaText = ctaText,
            unlocksCountText = unlocksCountText,
            promoBadgeText = promoBadgeText,
            leftMargin = leftMargin,
            rightMargin = rightMargin,
            currentPlanText = currentPlanText,
            proratedPriceText = proratedPriceText
        )
    }

    /**
     * The product handle exposed through DividerItem is the handle field.
     */
    override val productHandle: String get() = handle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPlanForSubscriber) return false
        // unlocksCountText is a CharSequence, so its comparison relies on that object's own
        // equals.
        return isSelected == other.isSelected &&
                handle == other.handle &&
                planName == other.planName &&
                priceText == other.priceText &&
                ctaText == other.ctaText &&
                unlocksCountText == other.unlocksCountText &&
                promoBadgeText == other.promoBadgeText &&
                leftMargin == other.leftMargin &&
                rightMargin == other.rightMargin &&
                currentPlanText == other.currentPlanText &&
                proratedPriceText == other.proratedPriceText
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31, and a null field adds 0. For priceText
        // and unlocksCountText this comes from Kotlin's nullable hashCode extension. For example,
        // a leftMargin larger by 1 raises the final hash by 31^3 = 29791, before Int overflow.
        var result = isSelected.hashCode()
        result = 31 * result + handle.hashCode()
        result = 31 * result + planName.hashCode()
        result = 31 * result + priceText.hashCode()
        result = 31 * result + ctaText.hashCode()
        result = 31 * result + unlocksCountText.hashCode()
        result = 31 * result + (promoBadgeText?.hashCode() ?: 0)
        result = 31 * result + leftMargin
        result = 31 * result + rightMargin
        result = 31 * result + (currentPlanText?.hashCode() ?: 0)
        result = 31 * result + (proratedPriceText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text labels handle as productHandle.
        return "ShowPlanForSubscriber(isSelected=$isSelected, productHandle=$handle, planName=$planName, " +
                "priceText=$priceText, ctaText=$ctaText, unlocksCountText=$unlocksCountText, " +
                "promoBadgeText=$promoBadgeText, leftMargin=$leftMargin, rightMargin=$rightMargin, " +
                "currentPlanText=$currentPlanText, proratedPriceText=$proratedPriceText)"
    }
}
