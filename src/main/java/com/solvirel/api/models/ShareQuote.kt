package com.solvirel.api.models

import ar.c_2

data class ShareQuote(
    @field:c_2("image_url") val imageUrl: String,
    @field:c_2("quote_id") val quoteId: Int
)
