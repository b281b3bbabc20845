/*
 * A stateless singleton function that disregards its ParameterList and returns a new
 * SelectorViewModel, built without arguments, on every call.
 */
package com.beldarex

import app.enummap.sort.SelectorViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParameterList

object KoinDefinition27 : Lambda<SelectorViewModel>(1), (ParameterList) -> SelectorViewModel {
    override fun invoke(holder: ParameterList): SelectorViewModel {
        return SelectorViewModel()
    }
}
