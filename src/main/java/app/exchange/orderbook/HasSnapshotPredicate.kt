package app.exchange.orderbook

import com.beldarex.model.BookResponse
import i.c.d.k_2

internal class HasSnapshotPredicate : k_2<Any> {

    override fun test(value: Any): Boolean {
        // Only responses carrying a snapshot pass. Any other type throws ClassCastException.
        return (value as BookResponse).snapshot != null
    }

    companion object {

        val instance = HasSnapshotPredicate()

    }

}
