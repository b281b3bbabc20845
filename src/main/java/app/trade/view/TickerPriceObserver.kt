/*
 * Animates the price label's text color toward the color resource each new ticker reports.
 * requireView throws when the fragment has no view, so observe only while the view exists.
 */
package app.trade.view

import android.widget.TextView
import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.trade.TradeFragment
import com.beldarex.model.TickerItem
import app.common.animateTextColor

class TickerPriceObserver<T>(private val fragment: TradeFragment) : Observer<T> {

    override fun onChanged(item: T) {
        val it = item as TickerItem
        val price = fragment.requireView().findViewById<TextView>(R.id.price)
        price.animateTextColor(it.getColorRes())
    }
}
