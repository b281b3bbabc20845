// Stand-in for `kotlinx.coroutines.experimental.android.UI` (kotlinx-coroutines-android 0.x, built
// on the experimental coroutines that Kotlin 1.7 no longer has): the main-looper dispatcher, handed
// on to Dispatchers.Main of the served kotlinx-coroutines-android 1.3.9.
@file:JvmName("UIKt")
package kotlinx.coroutines.experimental.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatches onto the main (UI) thread. */
val UI: CoroutineDispatcher get() = Dispatchers.Main
