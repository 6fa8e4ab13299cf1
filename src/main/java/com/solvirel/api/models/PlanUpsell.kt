/*
 * Holds upsell display settings: a delayUntil value, a show flag and its Promo.
 */
package com.solvirel.api.models

import unnamed.Alias

data class PlanUpsell(
    @Alias("delay_until")
    val delayUntil: Int = 0,
    @Alias("show")
    val shouldShow: Boolean = false,
    val promo: Promo
)
