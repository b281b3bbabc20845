// Stand-in for Koin 1.0 (org.koin:koin-core) org.koin.core.parameter.ParameterList: the values handed
// to a definition lambda. Koin 1.0 is not served here; this small replacement keeps its names.
package org.koin.core.parameter

/** Values passed by the caller of get()/getViewModel() to the definition. */
class ParameterList(vararg val values: Any?)

/** A deferred parameter list: Koin asks for it only when a definition is really run. */
typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
