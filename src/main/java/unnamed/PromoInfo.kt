/*
 * Records a promo id, its type and how the promo was closed.
 */
package unnamed

data class PromoInfo(
    val promoId: Int,
    val promoType: String,
    val closeType: ClickOutcome
) {
    override fun toString(): String = "In(promoId=$promoId, promoType=$promoType, closeType=$closeType)"
}
