// Stand-in for Koin 1.0 org.koin.dsl.module.module { } / Module / applicationContext.
// Koin 1.0 is not served here; this small replacement keeps the library's names.
package org.koin.dsl.module

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.path.Path
import org.koin.standalone.StandAloneContext

/** A module: run when Koin loads it, against the current Koin context. */
typealias Module = () -> ModuleDefinition

/** Declares a module; [definition] is run (declaring its single/factory/viewModel) when Koin loads it. */
fun module(
    path: String = Path.ROOT,
    createOnStart: Boolean = false,
    override: Boolean = false,
    definition: ModuleDefinition.() -> Unit
): Module = {
    ModuleDefinition(path, createOnStart, override, StandAloneContext.getKoin()).apply(definition)
}

/** The Koin 0.9 name of [module]. */
fun applicationContext(definition: ModuleDefinition.() -> Unit): Module = module(definition = definition)
