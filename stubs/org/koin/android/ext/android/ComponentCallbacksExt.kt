// Stand-in for Koin 1.0 org.koin.android.ext.android (koin-android): startKoin from an Application
// (or any ComponentCallbacks). Koin 1.0 is not served here.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext

/**
 * Starts Koin with [modules]; the Android context is declared first (as Context, and as
 * Application when it is one) so definitions can get() it.
 */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>) {
    val contextModule = module {
        single<Context> { androidContext }
        if (androidContext is Application) single<Application> { androidContext }
    }
    StandAloneContext.startKoin(listOf(contextModule) + modules)
}
