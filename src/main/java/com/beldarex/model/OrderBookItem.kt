/*
 * Holds one order-book row: display strings for price, amount and total, plus depth, side and
 * whether the row holds the user's order.
 */
package com.beldarex.model

data class OrderBookItem(val price: String, val amount: String, val total: String,
        val depth: Int, val side: Side, val hasMyOrder: Boolean) {
    /**
     * Only price, amount, total and side are compared, so rows that differ just in depth or
     * hasMyOrder are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderBookItem

        if (other.price != price) return false
        if (other.amount != amount) return false
        if (other.total != total) return false
        if (other.side != side) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + side.hashCode()
        return result
    }
}
