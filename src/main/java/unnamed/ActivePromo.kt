package unnamed

/**
 * The running sale of the member's promo (MembershipInfoEntity.activePromoOfferings), mapped from
 * the server's ActivePromoOfferings: the three formatted prices, all present, and whether the
 * discount is a money amount.
 */
data class ActivePromo(
    val originalPrice: String,
    val discountedPrice: String,
    val discountDifference: String,
    val monetaryDiscount: Boolean
)
