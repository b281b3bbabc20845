// Stand-in for Koin 1.0 org.koin.core.instance.InstanceFactory: runs definitions; a Single is built
// once and then kept, a Factory is built on every request. Koin 1.0 is not served here.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.error.BeanInstanceCreationException

class InstanceFactory {

    private val instances = HashMap<BeanDefinition<*>, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> retrieveInstance(definition: BeanDefinition<*>, parameters: ParameterDefinition): Instance<T> =
        synchronized(this) {
            if (definition.kind == BeanDefinition.Kind.Single && instances.containsKey(definition)) {
                Instance(instances[definition] as T, false)
            } else {
                val created = create(definition, parameters) as T
                if (definition.kind == BeanDefinition.Kind.Single) instances[definition] = created
                Instance(created, true)
            }
        }

    private fun create(definition: BeanDefinition<*>, parameters: ParameterDefinition): Any? =
        try {
            definition.definition.invoke(parameters())
        } catch (e: Exception) {
            throw BeanInstanceCreationException("Can't create definition for '$definition' due to error : ${e.message}", e)
        }

    /** Drops the kept singles of the given definitions (all when null). */
    fun release(definitions: Collection<BeanDefinition<*>>? = null) = synchronized(this) {
        if (definitions == null) instances.clear() else definitions.forEach { instances.remove(it) }
    }

    data class Instance<out T>(val value: T, val created: Boolean)
}
