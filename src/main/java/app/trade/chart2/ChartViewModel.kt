/*
 * Holds the chart's loading flag as live data, starting as false.
 */
package app.trade.chart2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.common.setLiveValue

class ChartViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    init {
        loading.setLiveValue(false)
    }
}
