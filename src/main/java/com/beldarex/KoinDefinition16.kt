package com.beldarex

import app.api.TradingService
import app.api.WalletApi
import app.errors.codes.TradeFormViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new TradeFormViewModel. TradingService is obtained before WalletApi, and a null
 * or wrongly typed result fails its cast.
 */
class KoinDefinition16(private val scope: ModuleDefinition) : Lambda<TradeFormViewModel>(1), (org.koin.core.parameter.ParameterList) -> TradeFormViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): TradeFormViewModel {
        return TradeFormViewModel(
            scope.f.a.a(InstanceRequest("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(InstanceRequest("", WalletApi::class, null, DefaultParams)) as WalletApi
        )
    }
}
