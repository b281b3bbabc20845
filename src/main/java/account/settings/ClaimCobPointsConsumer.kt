/*
 * Handles a claim response by handing the CobPoint to the view model's publishCobPoint, then
 * posting a claimed-success JwtErrorCode to the view model's events.
 */
package account.settings

import app.auth.JwtErrorCode
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class ClaimCobPointsConsumer(
    val presenter: CobPointViewModel
) : Consumer<Any> {

    override fun accept(response: Any) {
        presenter.publishCobPoint(response as Response.CobPoint)
        presenter.events.value = JwtErrorCode(R.string.exchange_cob_points_claimed_success)
    }
}
