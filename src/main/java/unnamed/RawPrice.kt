package unnamed

/**
 * A price as a store reports it: the amount in micros (millionths of a unit, 9_990_000 for 9.99),
 * the ISO 4217 currency code and the text to show (AccountMapper.mapRawPrice).
 */
data class RawPrice(
    val micros: Long,
    val currencyCode: String,
    val formatted: String,
)
