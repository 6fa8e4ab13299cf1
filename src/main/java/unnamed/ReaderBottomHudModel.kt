/*
 * Values for the reader's bottom HUD. Both hashCode and toString fold in a fixed true search flag
 * that is not a constructor field.
 */
package unnamed

data class ReaderBottomHudModel(
    val totalPageCount: Int,
    val navigablePageCount: Int,
    val navigableFraction: Double,
    val upsellInfo: ReaderBottomHudUpsell?
) {
    // Search is always enabled, so its constant flag still takes part in the hash.
    override fun hashCode(): Int {
        var result = totalPageCount.hashCode()
        result = result * 31 + navigablePageCount.hashCode()
        result = result * 31 + navigableFraction.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 + (upsellInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed names differ from the Kotlin ones: the class appears as ReaderBottomHUDModel
        // and the fraction as navigableFractionInDocument.
        return "ReaderBottomHUDModel(totalPageCount=" + totalPageCount + ", navigablePageCount=" + navigablePageCount + ", navigableFractionInDocument=" + navigableFraction + ", isSearchEnabled=true, upsellInfo=" + upsellInfo + ")"
    }
}
