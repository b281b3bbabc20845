// Stand-in for Koin 1.0 org.koin.standalone.KoinComponent (a marker; the app's q/b/f/a_2.kt) with its
// get()/inject()/getKoin() helpers. Koin 1.0 is not served here.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition

interface KoinComponent

/** The running Koin context (StandAloneContext.startKoin must have been called). */
fun KoinComponent.getKoin(): KoinContext = StandAloneContext.getKoin()

inline fun <reified T : Any> KoinComponent.get(
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getKoin().get(T::class, name, null, parameters)

inline fun <reified T : Any> KoinComponent.inject(
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { get<T>(name, parameters) }

fun <T> KoinComponent.getProperty(key: String): T = getKoin().getProperty(key)
