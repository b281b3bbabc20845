/*
 * Singleton reference to cobPoint on a Response.Result. The receiver must be the Result itself, or
 * the cast in get throws.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Response.Result::cobPoint.
object UserRepositoryGetCobPoints2 : MutablePropertyReference1Impl(Response.Result::class, "cobPoint",
        "getCobPoint()Lcom/beldarex/model/Response\$CobPoint;") {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).cobPoint
}
