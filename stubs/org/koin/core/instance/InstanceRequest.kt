// Stand-in for Koin 1.0 org.koin.core.instance.InstanceRequest: what an injection asks for.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import kotlin.reflect.KClass

data class InstanceRequest(
    val name: String = "",
    val clazz: KClass<*>,
    val parameters: ParameterDefinition
)
