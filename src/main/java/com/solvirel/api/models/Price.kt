/*
 * Models an amount in a currency code, with comparison, equality and formatting in the default
 * locale. compareTo orders prices only within one currency and returns 0 after logging when either
 * code is blank or the codes differ, so a result of 0 does not imply equality. equals and hashCode
 * use the exact code and the float value. toString swaps in a custom symbol when the platform's
 * symbol for the code is just the code itself.
 */
package com.solvirel.api.models

import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import unnamed.Alias
import unnamed.BaseModel
import unnamed.Currency2
import unnamed.Logger
import java.text.DecimalFormatSymbols

data class Price(@Alias("currency") val currencyCode: String,
                 val value: Float) : BaseModel(), Serializable {

    operator fun compareTo(price: Price): Int {
        val myCurrencyCode = currencyCode.trim()
        val priceCurrencyCode = price.currencyCode.trim()

        if (myCurrencyCode.isEmpty() || priceCurrencyCode.isEmpty()) {
            Logger.log("Can't compare prices with invalid currency codes: '$currencyCode' vs '${price.currencyCode}'")
        } else if (myCurrencyCode.equals(priceCurrencyCode, ignoreCase = true)) {
            return value.compareTo(price.value)
        } else {
            Logger.log("Can't compare prices in different currencies: '$currencyCode' vs '${price.currencyCode}'")
        }
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Price) return false

        val price = o as Price?
        return if (currencyCode != price!!.currencyCode) false else value.compareTo(price.value) == 0
    }

    override fun hashCode(): Int {
        var result = currencyCode.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        // CAD keeps the default locale's currency symbol and appends the code, e.g. "$5.00 CAD" in
        // a US locale.
        if (currencyCode == "CAD") {
            return "${NumberFormat.getCurrencyInstance(Locale.getDefault()).format(value)} $currencyCode"
        } else {
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 currency.
            format.currency = Currency.getInstance(currencyCode)

            // The platform has no symbol of its own for this currency, so use a custom one if known
            if (Currency.getInstance(currencyCode).symbol == currencyCode) {
				Currency2.entries.find { it.name == currencyCode }?.also { customSymbol ->
                    val symbols = DecimalFormatSymbols()
                    symbols.currency = Currency.getInstance(currencyCode)
                    symbols.currencySymbol = customSymbol.symbol
                    (format as DecimalFormat).decimalFormatSymbols = symbols
                }
            }
            return format.format(value)
        }
    }
}
