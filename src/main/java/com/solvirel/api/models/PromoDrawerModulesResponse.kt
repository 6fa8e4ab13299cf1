/*
 * Holds a promo id and optional type; createdAt is mutable and starts at Long.MIN_VALUE.
 */
package com.solvirel.api.models

import unnamed.Alias
import unnamed.DiscoverResponse

data class PromoDrawerModulesResponse(
    @Alias("promo_id")
    val promoId: Int,
    @Alias("promo_type")
    val promoType: String?,
    var createdAt: Long = Long.MIN_VALUE
) : DiscoverResponse()
