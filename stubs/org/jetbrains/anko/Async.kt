// Stand-in for Anko (org.jetbrains.anko, anko-commons 0.10.x): doAsync / uiThread / AnkoAsyncContext
// and Context.runOnUiThread.
@file:Suppress("unused")
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Runs [f] at once on the main thread, otherwise posts it to the main thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (ContextHelper.mainThread == Thread.currentThread()) f() else ContextHelper.handler.post { f() }
}

/** What a doAsync task gets: a weak reference to the receiver it was started on. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Runs [f] with the receiver on the main thread (at once when already there, else posted).
 * Returns false, and runs nothing, when the receiver has been collected.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (ContextHelper.mainThread == Thread.currentThread()) {
        f(ref)
    } else {
        ContextHelper.handler.post { f(ref) }
    }
    return true
}

/** Runs [task] on the background executor; a throwable goes to [exceptionHandler] when given. */
fun <T> T.doAsync(
        exceptionHandler: ((Throwable) -> Unit)? = null,
        task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.submit {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr)
            Unit
        }
    }
}

internal object BackgroundExecutor {
    var executor: ExecutorService =
            Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

    fun <T> submit(task: () -> T): Future<T> = executor.submit(task)
}

private object ContextHelper {
    val handler = Handler(Looper.getMainLooper())
    val mainThread: Thread = Looper.getMainLooper().thread
}
