/*
 * Orders currencies by code, ascending. Each argument is cast, so a value that is not a currency
 * throws ClassCastException.
 */
package app.enummap.message

import com.beldarex.model.Response

class CurrencyComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {

        return (o1 as Response.Currencies).let {
            (o2 as Response.Currencies).run { compareValues(it.currency, currency) }
        }
    }
}
