/*
 * Receives the loaded withdrawal addresses and rebuilds the address screen. An empty list shows
 * the empty view and hides the list. A non-empty list gets a fresh AddressAdapter plus tap and
 * long-press listeners, which share the same list and reach the activity through this consumer.
 */
package app.enummap.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.exchange.R
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.model.Response
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class AddressListConsumer(

        val activity: ChooseAddressActivity


) : Consumer<Any>
{
    /**
     * The cast checks only that the response is a List; element types are not checked until an
     * item is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(response: Any) {

        (response as List<Response.WithdrawalAddress>).let {

            // The empty view is visible exactly when there are no addresses.
            RxView.visibility(activity.findViewById<TextView>(R.id.empty_view)).accept(it.isEmpty())

            if (it.isNotEmpty()) {
                activity.findViewById<RecyclerView>(R.id.address_list).run {

                    adapter = AddressAdapter(it)
                    visibility = View.VISIBLE

                    ItemClickSupport.from(this).apply {
                        itemClickListener = AddressClickListener(this@AddressListConsumer, it)
                        itemLongClickListener = AddressLongClickListener(this@AddressListConsumer, it)
                    }

                }

            } else {
                activity.findViewById<RecyclerView>(R.id.address_list).run {

                    // Dropping the adapter clears rows left from an earlier non-empty load before
                    // the list is hidden.
                    adapter = null

                }

                activity.findViewById<ViewGroup>(R.id.address_list).visibility = View.GONE
            }


        }

    }
}
