/*
 * Shows an indefinite network-unreachable snackbar when the status is false and dismisses the
 * stored one when it turns true.
 */
package app.main

import android.view.View
import com.beldarex.MainActivity
import com.beldarex.exchange.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class NetworkStatusConsumer(private val activity: MainActivity): Consumer<Boolean>
{
	override fun accept(t: Boolean)
	{
		if (t) {
			activity.snackbar?.dismiss()
		} else {
			// The new snackbar is kept on the activity so a later true can dismiss it; each false
			// makes a new one and replaces that reference.
			val view = activity.findViewById<View>(android.R.id.content)
			val period = Snackbar.make(view, R.string.exchange_msg_network_unreachable, Snackbar.LENGTH_INDEFINITE)
			period.show()
			activity.snackbar = period
			activity.snackbar?.show()
		}
	}
}
