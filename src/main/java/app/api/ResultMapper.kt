/*
 * Turns a Response.Result into a one-item Observable of its most specific payload, for use with
 * flatMap.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

object ResultMapper : Function<Response.Result, Observable<Any>> {

    override fun apply(result: Response.Result): Observable<Any> {
        // The checks run in order, so twoFa wins over withdrawal; if neither is set, the whole
        // result is emitted.
        if (result.twoFa != null) {
            return Observable.just(result.twoFa!!)
        } else if (result.withdrawal != null) {
            return Observable.just(result.withdrawal!!)
        } else {
            return Observable.just(result)
        }
    }
}
