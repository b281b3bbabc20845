/*
 * Picks the warning string for a currency. It uses the optional-field warning when the currency
 * has optional field text, and otherwise the IOTA deposit warning, which also covers unknown
 * currencies.
 */
package deposit.viewmodel

import androidx.arch.core.util.Function
import app.main.MarketDataCache
import com.beldarex.exchange.R

object OptionalFieldWarningMapper : Function<String, Int> {
    override fun apply(input: String): Int {
        return MarketDataCache.getCurrency(input)?.let { currency ->
            currency.optionalFieldText?.let {
                R.string.exchange_funds_optional_field_warning
            } ?: R.string.exchange_funds_deposit_iota_warning
        } ?: R.string.exchange_funds_deposit_iota_warning
    }

}
