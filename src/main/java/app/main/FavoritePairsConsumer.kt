package app.main

import app.common.isValidJson
import com.beldarex.MainActivity
import com.beldarex.model.Preference
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class FavoritePairsConsumer(private val activity: MainActivity) : Consumer<Preference> {
    override fun accept(pref: Preference)
    {
        val favoritePairs = pref.favoritePairs
        // A null or malformed favorites string leaves the stored favorites and the list unchanged.
        if (favoritePairs != null && isValidJson(favoritePairs)) {
            val pairs = Gson().fromJson<List<String>>(favoritePairs)
            val favPairs = activity.sessionStore.favoritePairs.toMutableSet()
            // Merges into the existing set, so duplicates collapse and no stored favorite is
            // removed.
            favPairs.addAll(pairs)
            activity.sessionStore.favoritePairs = favPairs
            activity.pairsAdapter?.updateItems((activity.tradingPairPresenter as TickerPresenter).selectFavorites(activity.sessionStore.favoritePairs))
            activity.refreshQuotes()
        }
    }
}
