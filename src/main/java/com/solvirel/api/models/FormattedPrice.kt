/*
 * Holds an optional preformatted price string; a no-argument instance leaves it null.
 */
package com.solvirel.api.models

import unnamed.Alias
import unnamed.BaseModel

data class FormattedPrice(
    @Alias("formatted_price")
    val formattedPrice: String? = null
) : BaseModel(0)
