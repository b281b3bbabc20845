/*
 * Maps a check in the book page tab group to fragment.applyBookPage, picking BookPage.Book or
 * BookPage.History; any other checked id does nothing.
 */
package app.exchange.orderbook

import android.widget.RadioGroup
import com.beldarex.exchange.R
import com.beldarex.features.exchange.book.BookPage

internal class BookPageTabListener(private val fragment: OrderBookFragment2) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.book_page_tab_book_btn -> fragment.applyBookPage(BookPage.Book)
            R.id.book_page_tab_history_btn -> fragment.applyBookPage(BookPage.History)
        }
    }


}
