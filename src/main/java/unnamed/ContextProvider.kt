package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParameterList

class ContextProvider(val `$id`: Int, val `$data`: Context) : Lambda<Context>(1), (ParameterList) -> Context {
    /**
     * The ParameterList argument is ignored; both ids return the Context given at construction.
     */
    override fun invoke(any: ParameterList): Context {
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
