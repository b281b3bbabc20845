/*
 * Builds a FeeTokenViewModel from one UserRepository lookup through the ModuleDefinition captured
 * at construction; the ParameterList argument is not used.
 */
package com.beldarex

import app.exchange.api.UserRepository
import app.exchange.ui.account.FeeTokenViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition24(private val scope: ModuleDefinition) : Lambda<FeeTokenViewModel>(1), (org.koin.core.parameter.ParameterList) -> FeeTokenViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): FeeTokenViewModel {
        // Each call returns a new view model; a null or non-UserRepository result makes the cast
        // throw.
        return FeeTokenViewModel(
            scope.f.a.a(InstanceRequest("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
