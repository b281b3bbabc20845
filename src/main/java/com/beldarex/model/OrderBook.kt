/*
 * Stores one order book level as text and as BigDecimal values parsed at construction.
 */
package com.beldarex.model

import java.math.BigDecimal

class OrderBook( var price: String,  var amount :String, var count :String ,  val side: Side){

    var priceNum = BigDecimal(price)
    var amountNum = BigDecimal(amount)
    var countNum = BigDecimal(count)
}
