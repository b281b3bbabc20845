/*
 * Rx filter that passes a BookResponse only when its snapshot is non-null; a value of any other
 * type fails the cast and throws.
 */
package app.exchange.orderbook

import com.beldarex.model.BookResponse
import io.reactivex.functions.Predicate

internal class HasSnapshotPredicate : Predicate<Any> {

    override fun test(value: Any): Boolean {
        return (value as BookResponse).snapshot != null
    }

    companion object {

        val instance = HasSnapshotPredicate()

    }

}
