/*
 * Consumer that prints each Response.Result it receives to standard output via toString.
 */
package com.beldarex.features.funds

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

internal object ResultPrinter : Consumer<Response.Result> {
    override fun accept(t: Response.Result) {
        println(t.toString())
    }
}
