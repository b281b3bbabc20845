/*
 * Lets any value through only while the wrapped button is enabled; the value itself is ignored.
 */
package account.settings

import io.reactivex.functions.Predicate
import mehdi.sakout.fancybuttons.FancyButton

internal class EnabledPredicate<T>(private val button: FancyButton) : Predicate<Any> {
    override fun test(t: Any): Boolean = button.isEnabled
}
