/*
 * Turns a list of numeric strings into the view model's rates and plain-string periods, posting
 * precision from the last entry's scale.
 */
package app.funding

import io.reactivex.functions.Function
import java.math.BigDecimal

class FundingRateMapper(
    private val viewModel: FundingBookViewModel
) : Function<List<String>, List<String>> {

    override fun apply(data: List<String>): List<String> {
        if (data.size < 2) {
            viewModel.hasNextPeriod.postValue(false)
        }

        viewModel.rates.apply {
            clear()
            addAll(data)
        }

        data.lastOrNull()?.let {
            // For "0.0010" the scale, and so the precision, is 4. A non-numeric string throws
            // NumberFormatException.
            viewModel.precision.postValue(BigDecimal(it).scale())
        }

        viewModel.periods.apply {
            clear()
            addAll(data.map { BigDecimal(it).toPlainString() })
        }

        return viewModel.periods
    }
}
