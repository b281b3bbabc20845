/*
 * Holds the fields of an order request. Every field is optional and defaults to null, so a caller
 * sets only the ones it needs. @JvmOverloads generates Java constructors that take the leading
 * parameters in declaration order.
 */
package app.main

import com.beldarex.AppEventsConstants
import com.beldarex.model.Side
import com.beldarex.model.Source
import com.beldarex.model.Type

class OrderParams @JvmOverloads constructor(
    val postOnly: Boolean? = null,
    val pairId: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val limitPrice: String? = null,
    val eventSource: AppEventsConstants.Source? = null,
    val clientOrderId: String? = null,
    val orderId: String? = null,
    val status: String? = null,
    val reduceOnly: Boolean? = null,
    val side: Side? = null,
    val stopPrice: String? = null,
    val filled: String? = null,
    val fee: String? = null,
    val feeCurrency: String? = null,
    val rejectReason: String? = null,
    val createdAt: String? = null,
    val type: Type? = null,
    val source: Source? = null,
    val tag: String? = null,
    val note: String? = null,
    val traceId: String? = null,
    val group: String? = null,
    val have_crypto: String? = null,
    val action: String? = null
)
