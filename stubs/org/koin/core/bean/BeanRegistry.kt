// Stand-in for Koin 1.0 org.koin.core.bean.BeanRegistry: the declared definitions, searched by type
// and name. Koin 1.0 is not served here.
package org.koin.core.bean

import org.koin.dsl.definition.BeanDefinition
import org.koin.error.BeanOverrideException
import kotlin.reflect.KClass

class BeanRegistry {

    val definitions: MutableSet<BeanDefinition<*>> = linkedSetOf()

    /** Adds [definition]; an equal one already there is an error, as in Koin without `override`. */
    fun declare(definition: BeanDefinition<*>) {
        if (!definitions.add(definition)) {
            throw BeanOverrideException("Try to override definition with $definition, but override is not allowed.")
        }
    }

    /**
     * Definitions for [clazz] (and [name], when not blank): first the ones declared or bound with
     * exactly that type, as Koin does; if there are none, the ones whose type is a subtype of it.
     */
    fun search(clazz: KClass<*>, name: String = ""): List<BeanDefinition<*>> {
        val named = if (name.isBlank()) definitions.toList() else definitions.filter { it.name == name }
        val exact = named.filter { def -> def.classes().any { it == clazz } }
        if (exact.isNotEmpty()) return exact
        return named.filter { clazz.java.isAssignableFrom(it.clazz.java) }
    }

    fun clear() = definitions.clear()
}
