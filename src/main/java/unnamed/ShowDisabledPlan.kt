/*
 * Holds the display values of one plan row in a DividerItem list; selecting or deselecting it
 * returns a copy with isSelected changed instead of changing this row.
 */
package unnamed

data class ShowDisabledPlan(
    val isSelected: Boolean,
    override val productHandle: String,
    val planName: String,
    val unlocksCountText: CharSequence?,
    val priceText: String?,
    val ctaText: String,
    val leftMargin: Int,
    val rightMargin: Int,
    val currentPlanText: String?,
    val trialType: TrialType?,
    val trialUnlocksText: String?,
) : DividerItem() {
    override fun withSelected(selected: Boolean): DividerItem {
        return copy(isSelected = selected)
    }
}
