/*
 * Casts each emission to Response.CobPoint and passes it to publishCobPoint, with no success event
 * as ClaimCobPointsConsumer posts.
 */
package account.settings

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class CobPointConsumer(
    val presenter: CobPointViewModel
) : Consumer<Any> {

    override fun accept(response: Any) {
        presenter.publishCobPoint(response as Response.CobPoint)
    }
}
