/*
 * Holds the trade source and trading pair as live data, plus an enabled flag for binding; the
 * source starts as exchange.
 */
package app.model.summary

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.common.setLiveValue
import com.beldarex.model.Source
import com.beldarex.model.TradingPair

class TradeSourceViewModel : ViewModel() {
    val source = MutableLiveData<Source>()
    val tradingPair = MutableLiveData<TradingPair>()
    val enabled = ObservableBoolean()

    init {
        source.setLiveValue(Source.EXCHANGE)
    }

    fun setSource(source: Source) {
        // postValue applies the change later on the main thread, so it can be called from any
        // thread but readers see the new value only afterwards.
        this.source.postValue(source)
    }
}
