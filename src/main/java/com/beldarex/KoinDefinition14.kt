package com.beldarex

import app.api.MarketDataSource
import app.api.WalletApi
import q.b.c.b.g_2
import q.b.d.a.a_2
import wallet.transfer.ui.TransferViewModel
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new TransferViewModel. The WalletApi argument is obtained before the
 * MarketDataSource one, and a null or wrongly typed result makes its cast throw.
 */
class KoinDefinition14(private val scope: a_2) : Lambda<TransferViewModel>(1), (q.b.c.c.a_2) -> TransferViewModel {
    override fun invoke(holder: q.b.c.c.a_2): TransferViewModel {
        return TransferViewModel(
            scope.f.a.a(g_2("", WalletApi::class, null, DefaultParams)) as WalletApi,
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
