/*
 * Emits a result's two-factor challenge when one is present, otherwise its withdrawal address.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object TwoFaOrAddressMapper : Function<Response.Result, Observable<*>> {
    override fun apply(result: Response.Result): Observable<*> {
        // If both fields are null, Observable.just throws.
        return if (result.twoFa != null) Observable.just(result.twoFa) else Observable.just(result.withdrawalAddress)
    }
}
