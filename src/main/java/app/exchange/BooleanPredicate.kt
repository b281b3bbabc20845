/*
 * Rx filter that passes true values and drops false ones.
 */
package app.exchange

import io.reactivex.functions.Predicate

internal object BooleanPredicate : Predicate<Boolean> {
    override fun test(value: Boolean): Boolean = value
}
