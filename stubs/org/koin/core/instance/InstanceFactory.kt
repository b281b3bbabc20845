// Stand-in for Koin 1.0 org.koin.core.instance.InstanceFactory: runs definitions; a Single is built
// once and then kept, a Factory is built on every request. Koin 1.0 is not served here.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.error.BeanInstanceCreationException

class InstanceFactory {

    private val instances = HashMap<BeanDefinition<*>, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> retrieveInstance(definition: BeanDefinition<*>, parameters: ParameterDefinition): T =
        synchronized(this) {
            if (definition.kind == BeanDefinition.Kind.Single && instances.containsKey(definition)) {
                instances[definition] as T
            } else {
                val created = create(definition, parameters) as T
                if (definition.kind == BeanDefinition.Kind.Single) instances[definition] = created
                created
            }
        }

    private fun create(definition: BeanDefinition<*>, parameters: ParameterDefinition): Any? =
        try {
            definition.definition.invoke(parameters())
        } catch (e: Exception) {
            throw BeanInstanceCreationException("Can't create definition for '$definition' due to error : ${e.message}", e)
        }

    /** Drops the kept singles. */
    fun release() = synchronized(this) { instances.clear() }
}
