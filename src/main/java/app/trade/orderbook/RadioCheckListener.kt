/*
 * Maps the checked radio button to the view model's viewType: the book button selects BOOK, the
 * history button selects HISTORY, and any other id leaves viewType unchanged.
 */
package app.trade.orderbook

import android.widget.RadioGroup
import com.beldarex.exchange.R
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.features.trade.book.OrderBookFragment.ViewType

class RadioCheckListener(private val fragment: OrderBookFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when {
            checkedId == R.id.book_radio_btn ->
                fragment.orderBookViewModel.viewType.value = ViewType.BOOK

            checkedId == R.id.history_radio_btn ->
                fragment.orderBookViewModel.viewType.value = ViewType.HISTORY
        }
    }
}
