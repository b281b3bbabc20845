/*
 * Maps a direction flag to a sorted copy of the view model's current tickers, ordered by the
 * chosen field. Numeric fields sort descending on negated keys and break ties by ascending symbol
 * in both directions. Name uses the symbol comparators.
 */
package app.privalin

import funding.loan.ui.PrivaLinItem
import com.beldarex.model.SortFields
import io.reactivex.functions.Function

class SortedListMapper(private val viewModel: PrivaLinViewModel, private val sortFields: SortFields) : Function<Boolean, List<PrivaLinItem>?> {
    // p1 selects descending order
    override fun apply(p1: Boolean): List<PrivaLinItem>? {
        // Returns null when tickers has no value yet.
        return if (p1) {
            when (sortFields) {
                SortFields.NAME -> {
                    viewModel.tickers.value?.sortedWith(SymbolDescComparator())
                }
                SortFields.CHANGE -> {
                    // For example, change ratios 0.1 and 0.3 become keys -0.1 and -0.3, so 0.3
                    // comes first.
                    viewModel.tickers.value?.sortedWith(compareBy(
                        { -it.getChangeRatio() },
                        { it.privaLin.symbol }
                    ))

                }
                SortFields.PRICE -> {
                    viewModel.tickers.value?.sortedWith(compareBy(
                        { -it.privaLin.last24h.toDouble() },
                        { it.privaLin.symbol }
                    ))

                }
                SortFields.VOLUME -> {
                    viewModel.tickers.value?.sortedWith(compareBy(
                        { -it.volumeValue },
                        { it.privaLin.symbol }
                    ))

                }
            }
        } else {
            when (sortFields) {
                SortFields.NAME -> {
                    viewModel.tickers.value?.sortedWith(SymbolAscComparator())
                }
                SortFields.CHANGE -> {

                    viewModel.tickers.value?.sortedWith(compareBy(
                        { it.getChangeRatio() },
                        { it.privaLin.symbol }
                    ))
                }
                SortFields.PRICE -> {

                    viewModel.tickers.value?.sortedWith(compareBy(
                        { it.privaLin.last24h.toDouble() },
                        { it.privaLin.symbol }
                    ))

                }
                SortFields.VOLUME -> {

                    viewModel.tickers.value?.sortedWith(compareBy(
                        { it.volumeValue },
                        { it.privaLin.symbol }
                    ))

                }
            }
        }

    }
}
