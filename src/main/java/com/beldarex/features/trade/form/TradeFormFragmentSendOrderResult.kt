/*
 * A property reference for the result property of Response, shared as the single resultProperty
 * instance; get casts the receiver to Response and returns its result, and the reported signature
 * names the JVM getter getResult.
 */
package com.beldarex.features.trade.form

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class TradeFormFragmentSendOrderResult : MutablePropertyReference1() {

    companion object {
        @JvmField
        val resultProperty = TradeFormFragmentSendOrderResult()
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response::class.java)

    override fun get(receiver: Any): Any? = (receiver as Response).result

    override fun getSignature(): String = "getResult()Lcom/beldarex/model/Response\$Result;"

    override val name: String get() = "result"

}
