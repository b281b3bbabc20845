// Stand-in for Koin 1.0 org.koin.dsl.definition.BeanDefinition / Definition / Kind.
// Koin 1.0 is not served here; this small replacement keeps the library's names.
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

/** A definition body: gets the caller's parameters and builds the instance. */
typealias Definition<T> = (ParameterList) -> T

/**
 * One declared component: its name, main type, any extra bound types, single or factory, and the
 * lambda that builds it.
 */
class BeanDefinition<out T>(
    val name: String = "",
    val clazz: KClass<*>,
    var types: List<KClass<*>> = arrayListOf(),
    val kind: Kind = Kind.Single,
    val definition: Definition<T>
) {
    /** Makes this definition answer requests for [clazz] too (e.g. an interface it implements). */
    infix fun bind(clazz: KClass<*>): BeanDefinition<T> {
        if (!clazz.java.isAssignableFrom(this.clazz.java)) {
            throw IllegalArgumentException("Can't bind type '$clazz' for definition $this")
        }
        types += clazz
        return this
    }

    /** Every type this definition answers for. */
    fun classes(): List<KClass<*>> = listOf(clazz) + types

    /** Definitions are the same slot when name and main type are the same. */
    override fun equals(other: Any?): Boolean =
        other is BeanDefinition<*> && name == other.name && clazz == other.clazz

    override fun hashCode(): Int = name.hashCode() * 31 + clazz.hashCode()

    override fun toString(): String {
        val n = if (name.isBlank()) "" else "name='$name',"
        return "${kind.name}[$n class='${clazz.java.canonicalName}']"
    }

    enum class Kind { Single, Factory }
}
