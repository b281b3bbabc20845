/*
 * Replaces each emitted Long tick with the fragment's fundsObservable; the tick value is ignored.
 */
package app.enummap.transfer

import io.reactivex.functions.Function
import io.reactivex.Observable

class HistoryRefreshMapper(private val fragment: FundsHistoryFragment) : Function<Long, Observable<Unit>> {
    override fun apply(t: Long): Observable<Unit> {
        return fragment.fundsObservable
    }
}
