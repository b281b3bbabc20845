/*
 * Read-write property reference to Response.Result.twoFa, whose value is the nested
 * Response.TwoFARequire type; get and set reach it by casting the receiver.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceKycRepositoryUpdatePhone2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).twoFa
    /**
     * The value must be a Response.TwoFARequire, or the cast throws before anything is assigned.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Result).twoFa = value as Response.TwoFARequire }
    override fun getOwner() = Response.Result::class
    override val name get() = "twoFa"
    override fun getSignature() = "getTwoFa()Lcom/beldarex/model/Response\$TwoFARequire;"
}
