/*
 * A mutable property reference for the order property of Response.Result, shared as the single
 * orderProperty instance; get and set cast the receiver to Response.Result and read or write its
 * order.
 */
package com.beldarex.features.trade.form

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class TradeFormFragmentSendOrderOrder : MutablePropertyReference1() {

    companion object {
        @JvmField
        val orderProperty = TradeFormFragmentSendOrderOrder()
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response.Result::class.java)

    override fun get(receiver: Any): Any? = (receiver as Response.Result).order

    /**
     * A receiver that is not a Response.Result, or a value that is not a Response.Order, fails the
     * cast with ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as Response.Result).order = value as Response.Order
    }

    override fun getSignature(): String = "getOrder()Lcom/beldarex/model/Response\$Order;"

    override val name: String get() = "order"

}
