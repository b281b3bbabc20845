// Stand-in for Koin 1.0 org.koin.core.instance.InstanceRegistry: turns an InstanceRequest into an
// instance (finds the one definition for the type/name, runs it through the InstanceFactory).
package org.koin.core.instance

import org.koin.core.bean.BeanRegistry
import org.koin.dsl.definition.BeanDefinition
import org.koin.error.DependencyResolutionException
import org.koin.error.NoBeanDefFoundException

class InstanceRegistry(val beanRegistry: BeanRegistry, val instanceFactory: InstanceFactory) {

    /** Definitions being built on this thread: a second entry of the same one is a cycle. */
    private val resolutionStack = ThreadLocal<ArrayDeque<BeanDefinition<*>>>()

    fun <T> resolve(request: InstanceRequest): T {
        // Candidates are all declared definitions for the type and name; Koin 1.0 also filters
        // them by module visibility, which this stub does not.
        val found = beanRegistry.search(request.clazz, request.name)
        val label = "class '${request.clazz.java.canonicalName}'" +
                (if (request.name.isBlank()) "" else " name '${request.name}'")
        val definition = when (found.size) {
            0 -> throw NoBeanDefFoundException("No definition found for $label - Check your definitions and contexts.")
            1 -> found.first()
            else -> throw DependencyResolutionException(
                "Multiple definitions found for $label - Koin can't choose between :\n\t${found.joinToString("\n\t")}" +
                        "\n\tCheck your modules definition, use inner modules visibility or definition names.")
        }
        return resolveDefinition(definition, request)
    }

    fun <T> resolveDefinition(definition: BeanDefinition<*>, request: InstanceRequest): T {
        val stack = resolutionStack.get() ?: ArrayDeque<BeanDefinition<*>>().also { resolutionStack.set(it) }
        if (stack.contains(definition)) {
            throw DependencyResolutionException(
                "Cyclic call while resolving $definition. Definition is already in resolution in current call:\n\t" +
                        stack.joinToString("\n\t"))
        }
        stack.addLast(definition)
        try {
            return instanceFactory.retrieveInstance(definition, request.parameters)
        } finally {
            stack.removeLast()
        }
    }

    fun close() {
        instanceFactory.release()
        beanRegistry.clear()
    }
}
