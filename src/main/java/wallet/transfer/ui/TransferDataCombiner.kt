/*
 * Serves as the zip combiner for the margin balance load. It receives the margin balances, the
 * tradable USD balances, the exchange rate and the market info. It passes them to updateBalances
 * with the fixed currency and wallet type, so the Unit result carries nothing.
 */
package wallet.transfer.ui

import com.beldarex.model.Response
import com.beldarex.model.WalletType
import io.reactivex.functions.Function4

class TransferDataCombiner(private val viewModel: TransferViewModel,
                           private val currency: String,
                           private val walletType: WalletType) : Function4<List<Response.Balances>,
        List<Response.Balances>,
        Response.ExchangeRate,
        Response.MarketInfo,
        Unit> {
    /**
     * t3 supplies only priceUsd and t4 only marginLeverageRatio; the margin cap is computed from
     * these.
     */
    override fun apply(t1: List<Response.Balances>, t2: List<Response.Balances>, t3: Response.ExchangeRate, t4: Response.MarketInfo) {
        viewModel.updateBalances(t1, t2, t3.priceUsd, t4.marginLeverageRatio, currency, walletType)
    }
}
