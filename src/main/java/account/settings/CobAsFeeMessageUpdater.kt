/*
 * On a Response.Result, posts the Boolean held in the given Preference to cobAsFee, or
 * fallbackValue when that preference has no useCobAsFee.
 */
package account.settings

import com.beldarex.model.Preference
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class CobAsFeeMessageUpdater(
    val viewModel: CobAsFeeViewModel,
    val preference: Preference,
    val fallbackValue: Boolean?
) : Consumer<Any> {

    override fun accept(t: Any) {
        val result = (t as Response.Result)
        // For example, useCobAsFee "false" posts false even when fallbackValue is true; postValue
        // may be called off the main thread.
        viewModel.cobAsFee.postValue(preference.useCobAsFee?.toBoolean() ?: fallbackValue)
    }

}
