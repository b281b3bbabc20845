/*
 * Read-write property reference to the messageCode field of Response.Result, with a MessageCode
 * value type; get and set cast the untyped receiver to Response.Result first.
 */
package com.beldarex.api

import com.beldarex.model.MessageCode
import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceKycRepositorySubmitTierTwo2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).messageCode
    /**
     * The value must be a MessageCode, or the cast throws and the field keeps its old value.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Result).messageCode = value as MessageCode }
    override fun getOwner() = Response.Result::class
    override val name get() = "messageCode"
    override fun getSignature() = "getMessageCode()Ljava/lang/String;"
}
