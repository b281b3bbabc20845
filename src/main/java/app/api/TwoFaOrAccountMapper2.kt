/*
 * Chooses the two-factor payload when the result has one, and the account otherwise. Either one is
 * wrapped in a one-item Observable and returned as Any.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

object TwoFaOrAccountMapper2 : Function<Response.Result, Any> {
    override fun apply(t: Response.Result): Any {
        return if(t.twoFa != null) Observable.just(t.twoFa)
                               else Observable.just(t.account)
    }
}
