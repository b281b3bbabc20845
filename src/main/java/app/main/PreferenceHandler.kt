/*
 * Applies a stored Preference to the main activity. It selects the saved trading pair, then syncs
 * the favorite pairs into the session store, the pair list and the favorite checkbox.
 */
package app.main

import android.content.Intent
import android.widget.CheckBox
import app.common.isValidJson
import com.beldarex.features.exchange.pairs.TradingPairPresenter
import com.beldarex.MainActivity
import com.beldarex.exchange.R
import com.beldarex.model.Preference
import com.beldarex.model.TradingPair
import com.github.salomonbrys.kotson.typeToken
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class PreferenceHandler(val activity: MainActivity) : Consumer<Preference> {

    override fun accept(preference: Preference) {
        // The saved pair is applied only when the activity was not opened by an ACTION_VIEW
        // intent.
        if (activity.intent.action != Intent.ACTION_VIEW) {
            val tradingPair = preference.tradingPair
            val pair = when {
                // "BTC-ETH" splits to TradingPair("BTC", "ETH"), and parts after a second dash are
                // ignored. A null value or one without a dash falls back to COB/ETH.
                tradingPair != null && tradingPair.contains("-") -> tradingPair.split("-").let {
                    TradingPair(it[0], it[1])
                }
                else -> TradingPair("COB", "ETH")
            }
            activity.tradingPairPresenter.selectPair(pair, false)
        }

        val pairs = preference.favoritePairs
        // Missing or invalid JSON leaves the favorites untouched.
        if (pairs != null && pairs.isValidJson()) {
            val favoritePairs = Gson().fromJson<Set<String>>(pairs, typeToken<Set<String>>())

            // The list and search are rebuilt only when the set differs from the stored one. The
            // checkbox, the store update and the favorites refresh run either way.
            if (favoritePairs != activity.sessionStore.favoritePairs) {
                activity.pairsAdapter?.updateItems((activity.tradingPairPresenter as TradingPairPresenter).selectFavorites(favoritePairs))
                activity.refreshSearch()
            }

            activity.findViewById<CheckBox>(R.id.favorite).isChecked = favoritePairs.contains(activity.sessionStore.lastTradingPair)
            activity.sessionStore.setFavoritePairs(favoritePairs)
            (activity.tradingPairPresenter as TradingPairPresenter).refreshFavorites(false)
        }
    }
}
