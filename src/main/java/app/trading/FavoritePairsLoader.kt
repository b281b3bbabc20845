/*
 * Handles a loaded Preference by merging its JSON list of favorite pairs into the session's set.
 * It then saves the merged set and refreshes the CurrencyStore favorites.
 */
package app.trading

import app.CurrencyStore
import app.common.isValidJson
import com.beldarex.model.Preference
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class FavoritePairsLoader(
        private val viewModel: TradingViewModel
) : Consumer<Preference> {
    override fun accept(user: Preference) {
        val favoritePairs = user.favoritePairs
        // A null or non-JSON value skips everything, including the favorites refresh.
        if (favoritePairs?.isValidJson() == true) {
            val parsed = Gson().fromJson<List<String>>(favoritePairs)
            val originSet = viewModel.session.favoritePairs
            // The new pairs are added to the session's pairs, not swapped in for them, and
            // duplicates collapse.
            val newSet = originSet.toMutableSet()
            newSet.addAll(parsed)
            viewModel.session.setFavoritePairs(newSet)
            viewModel.savePreferredPairs(newSet)

            CurrencyStore.updateFavorites(false)
        }
    }
}
