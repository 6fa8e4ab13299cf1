package unnamed

import java.util.Currency

/**
 * A price as the store or the server gave it: the amount in units of the currency (9.99 for
 * $9.99), the currency when its code is known, and the text to show.
 */
data class Money(
    val amount: Float,
    val currency: Currency?,
    val formatted: String,
)
