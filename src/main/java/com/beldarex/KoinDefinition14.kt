/*
 * Builds a TransferViewModel from two lookups made through the ModuleDefinition captured at
 * construction, WalletApi first and then MarketDataSource, since Kotlin evaluates arguments left
 * to right; the ParameterList is never read.
 */
package com.beldarex

import app.api.MarketDataSource
import app.api.WalletApi
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import wallet.transfer.ui.TransferViewModel
import kotlin.jvm.internal.Lambda

class KoinDefinition14(private val scope: ModuleDefinition) : Lambda<TransferViewModel>(1), (org.koin.core.parameter.ParameterList) -> TransferViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): TransferViewModel {
        // Each call yields a new view model, and each cast throws if its lookup returns null or
        // another type.
        return TransferViewModel(
            scope.f.a.a(InstanceRequest("", WalletApi::class, null, DefaultParams)) as WalletApi,
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
