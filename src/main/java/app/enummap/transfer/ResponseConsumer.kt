/*
 * Consumer that prints each received Response.Result's toString to standard output.
 */
package app.enummap.transfer

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

object ResponseConsumer : Consumer<Response.Result> {

        override fun accept(t: Response.Result) {
            println(t.toString())
        }
}
