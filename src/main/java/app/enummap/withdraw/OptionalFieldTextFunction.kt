/*
 * Maps a currency code to its cached optionalFieldText, or to an empty string when the currency is
 * uncached or has no such text.
 */
package app.enummap.withdraw

import androidx.arch.core.util.Function
import app.main.MarketDataCache

object OptionalFieldTextFunction : Function<String, String> {

    override fun apply(input: String): String {
        return MarketDataCache.getCurrency(input)?.optionalFieldText ?: ""
    }
}
