// Stand-in for Koin 1.0 org.koin.dsl.context.ModuleDefinition: the receiver of a `module { }` body,
// with single { }, factory { }, get(), nested module(...). Koin 1.0 is not served here.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.path.Path
import kotlin.reflect.KClass

class ModuleDefinition(
    val path: String = Path.ROOT,
    val createOnStart: Boolean = false,
    val override: Boolean = false,
    val koinContext: KoinContext,
    val parent: ModuleDefinition? = null
) {
    val definitions = arrayListOf<BeanDefinition<*>>()
    val subModules = arrayListOf<ModuleDefinition>()

    /** This module's path below its parent's. */
    val modulePath: Path =
        if (path.isEmpty()) parent?.modulePath ?: Path.root() else Path(path, parent?.modulePath ?: Path.root())

    /** A nested module, e.g. for name spacing; its definitions are declared with this one's. */
    fun module(
        path: String,
        createOnStart: Boolean = false,
        override: Boolean = false,
        definition: ModuleDefinition.() -> Unit
    ): ModuleDefinition {
        val module = ModuleDefinition(path, createOnStart || this.createOnStart, override || this.override, koinContext, this)
        subModules += module
        return module.apply(definition)
    }

    /** One shared instance, built on first request (or at start with createOnStart). */
    inline fun <reified T : Any> single(
        name: String = "",
        createOnStart: Boolean = false,
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = provide(name, T::class, BeanDefinition.Kind.Single, createOnStart, override, definition)

    /** A new instance on every request. */
    inline fun <reified T : Any> factory(
        name: String = "",
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = provide(name, T::class, BeanDefinition.Kind.Factory, false, override, definition)

    fun <T : Any> provide(
        name: String,
        clazz: KClass<T>,
        kind: BeanDefinition.Kind,
        createOnStart: Boolean,
        override: Boolean,
        definition: Definition<T>
    ): BeanDefinition<T> {
        val def = BeanDefinition(
            name = name, clazz = clazz, path = modulePath, kind = kind,
            isEager = kind == BeanDefinition.Kind.Single && (createOnStart || this.createOnStart),
            allowOverride = override || this.override, definition = definition
        )
        definitions.remove(def)
        definitions += def
        return def
    }

    /** Resolves a dependency by its type (and name) when the definition runs. */
    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.get(T::class, name, null, parameters)

    fun <T> getProperty(key: String): T = koinContext.getProperty(key)

    fun <T> getProperty(key: String, defaultValue: T): T = koinContext.getProperty(key, defaultValue)

    override fun toString(): String = "ModuleDefinition[$modulePath]"
}
