/*
 * Process-wide store of the latest buy and sell book items; updateBooks empties then refills both,
 * and CopyOnWriteArrayList lets readers iterate meanwhile without exceptions.
 */
package app.features.market

import com.beldarex.features.exchange.book.BookItem
import java.util.concurrent.CopyOnWriteArrayList

object BookCache {

    val buyList = CopyOnWriteArrayList<BookItem>()
    val sellList = CopyOnWriteArrayList<BookItem>()

    fun updateBooks(buyList: List<BookItem>, sellList: List<BookItem>) {
        this.buyList.clear()
        this.sellList.clear()
        this.buyList.addAll(buyList)
        this.sellList.addAll(sellList)
    }

}
