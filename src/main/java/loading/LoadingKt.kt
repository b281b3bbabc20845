package loading

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Hands [source]'s results to the main thread when [onMainThread] is set, where the loading
 * views they update live.
 */
fun <T> wrapLoading(onMainThread: Boolean, source: Observable<T>): Observable<T> =
    if (onMainThread) source.observeOn(AndroidSchedulers.mainThread()) else source
