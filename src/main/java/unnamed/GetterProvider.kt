package unnamed

import kotlin.reflect.jvm.internal.KPropertyImpl.Getter
import kotlin.jvm.internal.Lambda

/**
 * Both ids return data cast to a property getter; data of another type throws on the call.
 */
class GetterProvider(val `$id`: Int, val `$data`: Any) : Lambda<Getter<*, *>>(0), () -> Getter<*, *> {
    override fun invoke(): Getter<*, *> {
        when (this.`$id`) {
            0 -> {
                return `$data` as Getter<*, *>
            }
            1 -> {
                return `$data` as Getter<*, *>
            }
            else -> throw NullPointerException()
        }
    }
}
