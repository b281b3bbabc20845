// Stand-in for Koin 1.0 org.koin.standalone.StandAloneContext: starts Koin (one context per process),
// loads modules, stops it. The app's q/b/f/b_2.kt is a copy of this object.
package org.koin.standalone

import org.koin.core.Koin
import org.koin.core.KoinContext
import org.koin.core.bean.BeanRegistry
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.InstanceRegistry
import org.koin.dsl.module.Module

object StandAloneContext {

    private var koinContext: KoinContext? = null

    /** The running context; fails if Koin was not started. */
    fun getKoin(): KoinContext =
        koinContext ?: throw IllegalStateException("KoinContext is not started. Call startKoin() first")

    /** Starts Koin with [list]: the usual entry point (Application.onCreate). */
    fun startKoin(list: List<Module>): Koin = synchronized(this) {
        if (koinContext != null) throw IllegalStateException("Koin is already started. Run startKoin only once")
        val context = KoinContext(InstanceRegistry(BeanRegistry(), InstanceFactory()))
        koinContext = context
        Koin(context).build(list)
    }

    /** Drops definitions and instances and forgets the context (startKoin may run again). */
    fun stopKoin() = synchronized(this) {
        koinContext?.close()
        koinContext = null
    }
}
