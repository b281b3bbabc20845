// Stand-in for Koin 1.0 org.koin.core.Koin: loads modules into a KoinContext.
// Koin 1.0 is not served here; this small replacement keeps the library's names.
package org.koin.core

import org.koin.dsl.module.Module

class Koin(val koinContext: KoinContext) {

    /** Runs each module body and declares its definitions. */
    fun build(modules: List<Module>): Koin {
        modules.forEach { module ->
            module().definitions.forEach { koinContext.instanceRegistry.beanRegistry.declare(it) }
        }
        return this
    }
}
