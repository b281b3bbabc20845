/*
 * LiveData observer that forwards each non-null string to the fragment's setQuoteUsdValue and
 * ignores null updates.
 */
package app.exchange

import androidx.lifecycle.Observer
import com.beldarex.features.exchange.ExchangeFragment

internal class StringObserver(private val fragment: ExchangeFragment) : Observer<String?> {

    override fun onChanged(data: String?) {
        data?.run {
            fragment.setQuoteUsdValue(this)
        }
    }
}
