/*
 * Wraps the twoFa property of Response.Result as a reflective mutable property of type
 * Response.TwoFARequire, accessed after casting the receiver to Response.Result.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KDeclarationContainer

// Property reference Response.Result::twoFa
object Disable2FATwoFa : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer {
        return Response.Result::class
    }

    override val name: String
        get() {
            return "twoFa"
        }

    override fun getSignature(): String {
        // JVM descriptor of the getter: no parameters, returning the nested Response$TwoFARequire
        // type, with the dollar sign escaped against string templates.
        return "getTwoFa()Lcom/beldarex/model/Response\$TwoFARequire;"
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as Response.Result).twoFa
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Result).twoFa = value as Response.TwoFARequire
    }
}
