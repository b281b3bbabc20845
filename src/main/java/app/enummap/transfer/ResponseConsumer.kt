package app.enummap.transfer

import com.beldarex.model.Response
import i.c.d.e_2

/**
 * Keeps no state, so one shared instance serves every caller.
 */
object ResponseConsumer : e_2<Response.Result> {

        override fun accept(t: Response.Result) {
            println(t.toString())
        }
}
