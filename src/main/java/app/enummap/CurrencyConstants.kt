package app.enummap

/**
 * Currency codes the withdrawal form treats specially.
 */
object CurrencyConstants {
    /**
     * Unit of the daily withdrawal limit when it is not counted in USD.
     */
    const val LIMIT_CURRENCY = "BTC"
    const val STRING_USD = "USD"
    /**
     * The currency withdrawn to a typed one-time address instead of a saved one.
     */
    const val ONCE_ADDRESS_CURRENCY = "IOTA"
}
