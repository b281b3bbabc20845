// Stand-in for `kotlinx.coroutines.android.UI` (the UI dispatcher of the pre-1.0 kotlinx-coroutines-android,
// not in the served 1.3.9): coroutines started with it run on the Android main looper. It hands on
// to Dispatchers.Main of the served kotlinx-coroutines-android 1.3.9.
@file:JvmName("UIKt")
package kotlinx.coroutines.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatches onto the main (UI) thread. */
val UI: CoroutineDispatcher get() = Dispatchers.Main
