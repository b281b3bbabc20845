/*
 * Hands a loaded currency list to the coin activity for display, casting the untyped response to a
 * currency list without checking element types.
 */
package app.enummap.message

import com.beldarex.features.wallet.choose.ChooseCoinActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

@Suppress("UNCHECKED_CAST")
class CoinListConsumer(

        private val activity: ChooseCoinActivity

) : Consumer<Any>
{
    override fun accept(response: Any) {

        this.activity.populateCurrencies(
                response as List<Response.Currencies>
        )
    }

}
