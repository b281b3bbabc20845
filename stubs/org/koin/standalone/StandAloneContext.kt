// Stand-in for Koin 1.0 org.koin.standalone.StandAloneContext: starts Koin (one context per process),
// loads modules and properties, stops it. The app's q/b/f/b_2.kt is a copy of this object.
package org.koin.standalone

import org.koin.core.Koin
import org.koin.core.KoinContext
import org.koin.core.bean.BeanRegistry
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.InstanceRegistry
import org.koin.core.property.PropertyRegistry
import org.koin.dsl.module.Module
import org.koin.log.Logger
import org.koin.log.PrintLogger

object StandAloneContext {

    private var isStarted = false
    private var koinContext: KoinContext? = null

    private fun createContextIfNeeded() = synchronized(this) {
        if (!isStarted) {
            Koin.logger.info("[context] create")
            koinContext = KoinContext(InstanceRegistry(BeanRegistry(), InstanceFactory()), PropertyRegistry())
            isStarted = true
        }
    }

    private fun koin(): Koin = Koin(koinContext!!)

    /** Loads properties: koin.properties file, then extras, then system and environment properties. */
    fun loadProperties(
        useEnvironmentProperties: Boolean = false,
        useKoinPropertiesFile: Boolean = false,
        extraProperties: Map<String, Any> = HashMap()
    ): Koin = synchronized(this) {
        createContextIfNeeded()
        val koin = koin()
        if (useKoinPropertiesFile) koin.bindKoinProperties()
        if (extraProperties.isNotEmpty()) koin.bindAdditionalProperties(extraProperties)
        if (useEnvironmentProperties) koin.bindEnvironmentProperties()
        koin
    }

    fun loadKoinModules(vararg modules: Module): Koin = synchronized(this) {
        createContextIfNeeded()
        koin().build(modules.toList())
    }

    fun loadKoinModules(list: List<Module>): Koin = loadKoinModules(*list.toTypedArray())

    /** The running context; fails if Koin was not started. */
    fun getKoin(): KoinContext =
        koinContext ?: throw IllegalStateException("KoinContext is not started. Call startKoin() first")

    /** Starts Koin with [list]: the usual entry point (Application.onCreate or a test). */
    fun startKoin(
        list: List<Module>,
        useEnvironmentProperties: Boolean = false,
        useKoinPropertiesFile: Boolean = false,
        extraProperties: Map<String, Any> = HashMap(),
        logger: Logger = PrintLogger()
    ): Koin {
        if (isStarted) throw IllegalStateException("Koin is already started. Run startKoin only once or use loadKoinModules")
        Koin.logger = logger
        createContextIfNeeded()
        loadProperties(useEnvironmentProperties, useKoinPropertiesFile, extraProperties)
        return loadKoinModules(list)
    }

    /** Drops definitions, instances and properties and forgets the context (startKoin may run again). */
    fun closeKoin() = synchronized(this) {
        koinContext?.close()
        koinContext = null
        isStarted = false
    }

    fun stopKoin() = closeKoin()
}
