package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda
import q.b.c.c.a_2

class ContextProvider(val `$id`: Int, val `$data`: Context) : Lambda<Context>(1), (a_2) -> Context {
    /**
     * The a_2 argument is ignored; both ids return the Context given at construction.
     */
    override fun invoke(any: a_2): Context {
        when (this.`$id`) {
            0 -> {
                return `$data`
            }
            1 -> {
                return `$data`
            }
            else -> throw NullPointerException()
        }
    }
}
