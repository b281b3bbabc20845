// Stand-in for Koin 1.0 koin-androidx-viewmodel org.koin.androidx.viewmodel.ext.koin.viewModel { }
// (module DSL). Koin 1.0 is not served here.
package org.koin.androidx.viewmodel.ext.koin

import androidx.lifecycle.ViewModel
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.Definition

/**
 * Declares a ViewModel: a factory definition (a new one per request), bound to ViewModel; the
 * getViewModel() side keeps it in the owner's ViewModelStore, so one lives per owner.
 */
inline fun <reified T : ViewModel> ModuleDefinition.viewModel(
    name: String = "",
    noinline definition: Definition<T>
) {
    val bean = factory(name, definition)
    bean.bind(ViewModel::class)
}
