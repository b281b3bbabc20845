// Stand-in for Koin 1.0 org.koin.core.KoinContext: the running container (definitions and kept
// instances). Koin 1.0 is not served here.
package org.koin.core

import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import kotlin.reflect.KClass

class KoinContext(val instanceRegistry: InstanceRegistry) {

    /** The instance for [clazz] (and [name]), built or taken from the kept singles. */
    fun <T : Any> get(
        clazz: KClass<T>,
        name: String = "",
        parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = instanceRegistry.resolve(InstanceRequest(name, clazz, parameters))

    /** Drops every definition and kept instance. */
    fun close() = instanceRegistry.close()
}
