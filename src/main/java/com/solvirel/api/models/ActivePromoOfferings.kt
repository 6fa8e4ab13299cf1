package com.solvirel.api.models

import unnamed.Alias
import unnamed.BaseModel

/**
 * Container for active sale information for the current promo
 */
data class ActivePromoOfferings(
    @Alias("has_monetary_discount") val hasMonetaryDiscount: Boolean = false,
    @Alias("original_price")
    val originalPrice: FormattedPrice? = null,
    @Alias("discounted_price")
    val discountedPrice: FormattedPrice? = null,
    @Alias("discount_difference")
    val discountDifference: FormattedPrice? = null
) : BaseModel(0)
