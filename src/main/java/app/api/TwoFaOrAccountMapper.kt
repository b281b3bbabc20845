/*
 * Emits the result's twoFa value when it is present and its account otherwise, as a single-item
 * Observable.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

object TwoFaOrAccountMapper : Function<Response.Result, Observable<*>> {
    override fun apply(result: Response.Result): Observable<*> {
        return if (result.twoFa != null) Observable.just(result.twoFa) else Observable.just(result.account)
    }
}
