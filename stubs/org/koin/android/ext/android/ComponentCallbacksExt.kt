// Stand-in for Koin 1.0 org.koin.android.ext.android (koin-android): startKoin from an Application
// (or any ComponentCallbacks) and getKoin(). Koin 1.0 is not served here.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinContext
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.log.Logger
import org.koin.standalone.StandAloneContext

/**
 * Starts Koin with [modules]; the Android context is declared first (as Context, and as
 * Application when it is one) so definitions can get() it.
 */
fun ComponentCallbacks.startKoin(
    androidContext: Context,
    modules: List<Module>,
    extraProperties: Map<String, Any> = HashMap(),
    loadPropertiesFromFile: Boolean = true,
    logger: Logger = AndroidLogger()
) {
    val contextModule = module {
        single<Context> { androidContext }
        if (androidContext is Application) single<Application> { androidContext }
    }
    StandAloneContext.startKoin(listOf(contextModule) + modules, false, loadPropertiesFromFile, extraProperties, logger)
}

/** The running Koin context. */
fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.getKoin()

inline fun <reified T : Any> ComponentCallbacks.get(name: String = ""): T = getKoin().get(T::class, name)

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = ""): Lazy<T> = lazy { get<T>(name) }
