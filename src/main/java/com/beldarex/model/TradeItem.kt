/*
 * Holds one executed trade: id, time, price and amount as strings, plus the maker side and the
 * trading pair.
 */
package com.beldarex.model

data class TradeItem(val id: String, val time: String, val price: String,
                          val amount: String, val makerSide: Side,
                          val tradingPair: TradingPair) {
    /**
     * All six fields take part in equality, each compared with its own equals. hashCode mixes the
     * same fields with a multiplier of 31, so equal trades hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TradeItem) return false

        if (id != other.id) return false
        if (time != other.time) return false
        if (price != other.price) return false
        if (amount != other.amount) return false
        if (makerSide != other.makerSide) return false
        if (tradingPair != other.tradingPair) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + makerSide.hashCode()
        result = 31 * result + tradingPair.hashCode()
        return result
    }
}
