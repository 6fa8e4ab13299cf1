/*
 * Holds a quote's image URL and id, annotated with the Alias names image_url and quote_id.
 */
package com.solvirel.api.models

import unnamed.Alias

data class ShareQuote(
    @field:Alias("image_url") val imageUrl: String,
    @field:Alias("quote_id") val quoteId: Int
)
