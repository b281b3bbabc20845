/*
 * Merges favorite trading pairs from a saved preference into the session store, then refreshes the
 * activity's pairs list and search.
 */
package app.main

import app.common.isValidJson
import com.beldarex.MainActivity
import com.beldarex.features.exchange.pairs.TradingPairPresenter
import com.beldarex.model.Preference
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class FavoritePairsConsumer(private val activity: MainActivity) : Consumer<Preference> {
    override fun accept(pref: Preference)
    {
        val favoritePairs = pref.favoritePairs
        // A null or malformed JSON string leaves the session favorites and the list untouched.
        if (favoritePairs != null && favoritePairs.isValidJson()) {
            val pairs = Gson().fromJson<List<String>>(favoritePairs)
            // Union with the stored set, so duplicates collapse and nothing is removed: {A,B} plus
            // [B,C] gives {A,B,C}.
            val favPairs = activity.sessionStore.favoritePairs.toMutableSet()
            favPairs.addAll(pairs)
            activity.sessionStore.setFavoritePairs(favPairs)
            // Rebuilds from the favorites as read back from the store; the cast throws if the
            // presenter has another type.
            activity.pairsAdapter?.updateItems((activity.tradingPairPresenter as TradingPairPresenter).selectFavorites(activity.sessionStore.favoritePairs))
            activity.refreshSearch()
        }
    }
}
