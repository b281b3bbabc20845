// Stand-in for Koin 1.0 org.koin.core.KoinContext: the running container (definitions, kept
// instances, properties). Koin 1.0 is not served here; the app's q/b/f/b_2.kt builds one of these.
package org.koin.core

import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.property.PropertyRegistry
import org.koin.error.MissingPropertyException
import kotlin.reflect.KClass

class KoinContext(
    val instanceRegistry: InstanceRegistry,
    val propertyResolver: PropertyRegistry
) {

    /** The instance for [T] (and [name]), built or taken from the kept singles. */
    inline fun <reified T : Any> get(
        name: String = "",
        module: String? = null,
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = get(T::class, name, module, parameters)

    fun <T : Any> get(
        clazz: KClass<T>,
        name: String = "",
        module: String? = null,
        parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = instanceRegistry.resolve(InstanceRequest(name, clazz, module, parameters))

    @Suppress("UNCHECKED_CAST")
    fun <T> getProperty(key: String): T =
        propertyResolver.getProperty<T>(key) ?: throw MissingPropertyException("Can't find property '$key'")

    fun <T> getProperty(key: String, defaultValue: T): T = propertyResolver.getProperty<T>(key) ?: defaultValue

    fun <T : Any> setProperty(key: String, value: T) = propertyResolver.setProperty(key, value)

    /** Drops every definition, kept instance and property. */
    fun close() {
        instanceRegistry.close()
        propertyResolver.clear()
    }
}
