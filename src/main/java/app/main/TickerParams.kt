/*
 * Optional ticker query fields, each null unless the caller sets it.
 */
package app.main

class TickerParams(
    val tradingPair: String? = null,
    val exchange: String? = null,
    val market: String? = null
)
