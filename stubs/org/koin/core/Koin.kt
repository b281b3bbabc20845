// Stand-in for Koin 1.0 org.koin.core.Koin: loads modules and properties into a KoinContext.
// Koin 1.0 is not served here; this small replacement keeps the library's names.
package org.koin.core

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.Module
import org.koin.log.Logger
import org.koin.log.PrintLogger
import java.util.Properties

class Koin(val koinContext: KoinContext) {

    companion object {
        /** The logger every part of Koin writes to; startKoin sets it. */
        @JvmStatic
        var logger: Logger = PrintLogger()
    }

    val propertyResolver get() = koinContext.propertyResolver

    /** Runs each module body and declares its definitions (sub-modules included), then builds eager ones. */
    fun build(modules: List<Module>): Koin {
        modules.forEach { module -> register(module()) }
        logger.info("[modules] loaded ${koinContext.instanceRegistry.beanRegistry.definitions.size} definitions")
        koinContext.instanceRegistry.createEagerInstances()
        return this
    }

    private fun register(module: ModuleDefinition) {
        module.definitions.forEach {
            koinContext.instanceRegistry.beanRegistry.declare(it, module.override)
        }
        module.subModules.forEach { register(it) }
    }

    /** Loads /koin.properties from the class path, if there is one. */
    fun bindKoinProperties(koinFile: String = "/koin.properties"): Koin {
        val content = Koin::class.java.getResource(koinFile)?.readText()
        if (content != null) {
            val props = Properties().apply { load(content.byteInputStream()) }
            val n = propertyResolver.import(props)
            logger.info("[properties] loaded $n properties from '$koinFile' file")
        } else {
            logger.info("[properties] no properties file '$koinFile' found")
        }
        return this
    }

    fun bindAdditionalProperties(props: Map<String, Any>): Koin {
        if (props.isNotEmpty()) propertyResolver.add(props)
        return this
    }

    fun bindEnvironmentProperties(): Koin {
        propertyResolver.import(System.getProperties())
        propertyResolver.import(Properties().apply { putAll(System.getenv()) })
        return this
    }
}
