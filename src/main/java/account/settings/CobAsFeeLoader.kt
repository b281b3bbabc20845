/*
 * Reads the COB-as-fee flag from a loaded Preference and posts it as a Boolean to the view model's
 * cobAsFee.
 */
package account.settings

import com.beldarex.model.Preference
import io.reactivex.functions.Consumer

class CobAsFeeLoader(
    val viewModel: CobAsFeeViewModel
) : Consumer<Any> {

    override fun accept(response: Any) {
        // A missing useCobAsFee becomes "true"; toBoolean is true only for "true" in any case, so
        // "yes" gives false.
        val cobAsFee = (response as Preference).useCobAsFee ?: true.toString()
        viewModel.cobAsFee.postValue(cobAsFee.toBoolean())
    }

}
