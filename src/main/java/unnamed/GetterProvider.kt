package unnamed

import j.j.a.a.c.b.G
import kotlin.jvm.internal.Lambda

/**
 * Both ids return data cast to G; data of another type throws on the call.
 */
class GetterProvider(val `$id`: Int, val `$data`: Any) : Lambda<G>(0), () -> G {
    override fun invoke(): G {
        when (this.`$id`) {
            0 -> {
                return `$data` as G
            }
            1 -> {
                return `$data` as G
            }
            else -> throw NullPointerException()
        }
    }
}
