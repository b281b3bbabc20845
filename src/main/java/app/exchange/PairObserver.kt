package app.exchange

import androidx.lifecycle.Observer
import com.beldarex.features.exchange.ExchangeFragment

internal class PairObserver(private val fragment: ExchangeFragment) : Observer<Pair<*, *>?> {

    override fun onChanged(data: Pair<*, *>?) {
        // Null pairs are skipped; otherwise the book data is forwarded unchanged.
        data?.let {
            fragment.forwardBookData(data)
        }
    }
}
