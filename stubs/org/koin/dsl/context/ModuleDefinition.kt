// Stand-in for Koin 1.0 org.koin.dsl.context.ModuleDefinition: the receiver of a `module { }` body,
// with single { }, factory { }, get(). Koin 1.0 is not served here.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import kotlin.reflect.KClass

class ModuleDefinition(val koinContext: KoinContext) {
    val definitions = arrayListOf<BeanDefinition<*>>()

    /** One shared instance, built on first request. */
    inline fun <reified T : Any> single(
        name: String = "",
        noinline definition: Definition<T>
    ): BeanDefinition<T> = provide(name, T::class, BeanDefinition.Kind.Single, definition)

    /** A new instance on every request. */
    inline fun <reified T : Any> factory(
        name: String = "",
        noinline definition: Definition<T>
    ): BeanDefinition<T> = provide(name, T::class, BeanDefinition.Kind.Factory, definition)

    fun <T : Any> provide(
        name: String,
        clazz: KClass<T>,
        kind: BeanDefinition.Kind,
        definition: Definition<T>
    ): BeanDefinition<T> {
        val def = BeanDefinition(name = name, clazz = clazz, kind = kind, definition = definition)
        definitions.remove(def)
        definitions += def
        return def
    }

    /** Resolves a dependency by its type (and name) when the definition runs. */
    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.get(T::class, name, parameters)
}
