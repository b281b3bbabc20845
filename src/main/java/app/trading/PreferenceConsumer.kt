/*
 * Applies loaded preferences. It selects the saved trading pair unless polling is on, then loads
 * the favorite pairs if the view model is not yet loaded.
 */
package app.trading

import com.beldarex.model.Preference
import com.beldarex.model.TradingPair
import io.reactivex.functions.Consumer

class PreferenceConsumer(
        private val parent: UserLoadTrigger
) : Consumer<Preference> {
    override fun accept(pref: Preference) {
        val vm = parent.viewModel
        when (vm.pollingEnabled) {
            // When polling is on, this only switches it off and selects no pair.
            true -> vm.pollingEnabled = false
            false ->
                vm.selectTradingPair(
                    pref.tradingPair?.takeIf { it.contains("-") }?.let {
                        // "ABC-ETH" gives TradingPair("ABC", "ETH"). A null or dashless value
                        // falls back to COB-ETH.
                        val pairs = it.split("-")
                        TradingPair(pairs[0], pairs[1])
                    } ?: TradingPair("COB", "ETH"),
                    false
                )
        }

        when (vm.loaded) {
            false -> vm.loadPreferences(remove = false, preferredPairs = pref.favoritePairs)
            true -> Unit
        }
    }
}
