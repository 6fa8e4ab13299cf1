/*
 * Immutable plan row for a subscription list with the product handle, plan name, optional texts,
 * call-to-action text and side margins, plus a selected flag that withSelected replaces.
 */
package unnamed

data class SubscribeToPlan(
    val isSelected: Boolean,
    override val productHandle: String,
    val planName: String,
    val unlocksCountText: CharSequence?,
    val priceText: String?,
    val ctaText: String,
    val promoBadge: String?,
    val leftMargin: Int,
    val rightMargin: Int,
    val trialUnlocksText: String?
) : DividerItem() {
    /**
     * Builds a new instance that carries every field over except the selected flag, so the
     * original stays unchanged.
     */
    override fun withSelected(isChecked: Boolean): DividerItem =
        SubscribeToPlan(
            isChecked,
            productHandle,
            planName,
            unlocksCountText,
            priceText,
            ctaText,
            promoBadge,
            leftMargin,
            rightMargin,
            trialUnlocksText
        )
}
