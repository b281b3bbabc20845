// Stand-in for Koin 1.0 org.koin.dsl.module.module { } / Module.
// Koin 1.0 is not served here; this small replacement keeps the library's names.
package org.koin.dsl.module

import org.koin.dsl.context.ModuleDefinition
import org.koin.standalone.StandAloneContext

/** A module: run when Koin loads it, against the current Koin context. */
typealias Module = () -> ModuleDefinition

/** Declares a module; [definition] is run (declaring its single/factory/viewModel) when Koin loads it. */
fun module(definition: ModuleDefinition.() -> Unit): Module = {
    ModuleDefinition(StandAloneContext.getKoin()).apply(definition)
}
