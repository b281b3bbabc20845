/*
 * Builds a RewardPointViewModel from a single UserRepository lookup through the captured
 * ModuleDefinition, keyed by class with an empty name and DefaultParams.
 */
package com.beldarex

import app.exchange.api.UserRepository
import app.exchange.ui.account.RewardPointViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition25(private val scope: ModuleDefinition) : Lambda<RewardPointViewModel>(1), (org.koin.core.parameter.ParameterList) -> RewardPointViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): RewardPointViewModel {
        // The ParameterList is ignored; a null or mistyped lookup result throws at the cast, and
        // each call builds a new view model.
        return RewardPointViewModel(
            scope.f.a.a(InstanceRequest("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
