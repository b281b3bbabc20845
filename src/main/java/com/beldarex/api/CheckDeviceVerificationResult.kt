/*
 * Wraps Response.result as a reflective mutable property whose owner, name and JVM getter
 * signature identify it, and whose get and set go through a cast to Response.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KDeclarationContainer

// Property reference Response::result
object CheckDeviceVerificationResult : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer {
        return Response::class
    }

    override val name: String
        get() {
            return "result"
        }

    override fun getSignature(): String {
        return "getResult()Lcom/beldarex/model/Response\$Result;"
    }

    override fun get(receiver: Any?): Any? {
        // A null receiver, or one that is not a Response, makes this cast throw rather than return
        // null.
        return (receiver as Response).result
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response).result = value as Response.Result
    }
}
