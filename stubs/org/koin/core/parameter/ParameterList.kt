// Stand-in for Koin 1.0 (org.koin:koin-core) org.koin.core.parameter.ParameterList: the values handed
// to a definition lambda. Koin 1.0 is not served here; this small replacement keeps its names.
package org.koin.core.parameter

/** Values passed by the caller of get()/getViewModel() to the definition, read by position. */
@Suppress("UNCHECKED_CAST")
class ParameterList(vararg val values: Any?) {

    val size: Int get() = values.size

    operator fun <T> get(i: Int): T = values[i] as T

    operator fun <T> component1(): T = get(0)
    operator fun <T> component2(): T = get(1)
    operator fun <T> component3(): T = get(2)
    operator fun <T> component4(): T = get(3)
    operator fun <T> component5(): T = get(4)

    override fun toString(): String = values.joinToString(prefix = "ParameterList(", postfix = ")")
}

/** A deferred parameter list: Koin asks for it only when a definition is really run. */
typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }

fun parametersOf(vararg values: Any?): ParameterList = ParameterList(*values)
