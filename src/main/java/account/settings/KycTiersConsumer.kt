/*
 * Receives the fetched tiers summary and puts a new KycTierAdapter on the fragment's list,
 * replacing any earlier one.
 */
package account.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.model.KycTiers
import io.reactivex.functions.Consumer

internal class KycTiersConsumer<T>(private val fragment: IdentityFragment) : Consumer<T> {
    override fun accept(t: T) {
        // Throws ClassCastException if the value is not KycTiers.
        val tiers = t as KycTiers
        // 1 is the id IdentityFragmentUi gives the list
        (fragment.view?.findViewById<View>(1) as RecyclerView).adapter = KycTierAdapter(tiers)
    }
}
