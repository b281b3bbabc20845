package unnamed

import app.main.MarketDataCache
import app.enummap.wallet.WalletTabsFragment
import kotlin.jvm.internal.Lambda

class DefaultPriceSupplier(val `$id`: Int) : Lambda<String>(0), () -> String {
    companion object {
        @JvmField
        val instanceKind0 = DefaultPriceSupplier(0)
        @JvmField
        val instanceKind1 = DefaultPriceSupplier(1)
    }

    /**
     * Id 0 uses the BTC minimum unit and id 1 the USD one; "0.01" is used whenever the cache has
     * no minimum unit.
     */
    override fun invoke(): String {
        when (this.`$id`) {
            0 -> {
                // The currency is read on every call, not at construction.
                return MarketDataCache.getMinUnit(WalletTabsFragment.BTC) ?: "0.01"
            }
            1 -> {
                return MarketDataCache.getMinUnit(WalletTabsFragment.USD) ?: "0.01"
            }
            else -> throw NullPointerException()
        }
    }
}
