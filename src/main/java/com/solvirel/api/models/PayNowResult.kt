/*
 * Holds a success flag, false by default, and an optional payment-fix URL.
 */
package com.solvirel.api.models

import unnamed.Alias

data class PayNowResult(
    @Alias("success")
    val success: Boolean = false,
    @Alias("fix_payment_url")
    val fixPaymentUrl: String? = null)
