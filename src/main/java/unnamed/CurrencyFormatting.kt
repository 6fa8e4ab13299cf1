package unnamed

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats [amount] as a price in the default locale, in [currency] when it is known; with no
 * currency the locale's own currency symbol is used (AccountMapper.mapPrice).
 */
internal fun formatCurrency(amount: Float, currency: Currency?): String {
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    if (currency != null) {
        format.currency = currency
    }
    return format.format(amount)
}
