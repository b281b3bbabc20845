/*
 * Receives the six lifecycle events of any Lifecycle an instance is registered on, through one
 * annotated handler per event. Each handler reads the shared TAG held in the companion object.
 */
package com.beldarex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycle : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val tag = TAG
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val tag = TAG
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val tag = TAG
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val tag = TAG
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val tag = TAG
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        val tag = TAG
    }

    companion object {
        /**
         * JvmField makes TAG a plain static field for Java callers, without a getter; its value is
         * the class's simple name, "AppLifecycle".
         */
        @JvmField
        val TAG: String = AppLifecycle::class.java.simpleName
    }
}
