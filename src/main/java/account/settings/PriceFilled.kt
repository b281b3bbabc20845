/*
 * Combines a chosen pair label and a price text into a result that is used as a Boolean, so R must
 * be Boolean.
 */
package account.settings

import io.reactivex.functions.BiFunction

class PriceFilled<T1, T2, R> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val chosenPair = t1 as CharSequence?
        val price = t2 as CharSequence?
        val result = if (chosenPair == "---/---") false else price!!.length > 0
        return result as R
    }
}
