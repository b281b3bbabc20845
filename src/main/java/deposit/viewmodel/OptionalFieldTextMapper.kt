/*
 * Maps a currency id to its optional field text, or to an empty string when the currency or its
 * text is missing.
 */
package deposit.viewmodel

import androidx.arch.core.util.Function
import app.main.MarketDataCache

object OptionalFieldTextMapper : Function<String, String> {

    override fun apply(input: String): String =
            MarketDataCache.getCurrency(input)?.optionalFieldText ?: ""
}
