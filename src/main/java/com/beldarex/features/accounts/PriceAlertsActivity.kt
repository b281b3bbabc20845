/*
 * Shows the user's price alerts in a pull-to-refresh list and lets them switch each alert on or
 * off or open a form to add a new one. onCreate wires the refresh gesture, row toggles, row
 * clicks, the add button and back-stack changes, then starts the first load. loadPriceAlerts
 * fetches the list and keeps its subscription in a shared CompositeDisposable that is cleared in
 * onDestroy. A toggle goes through setPriceAlertEnabled, which sends one update request for that
 * alert.
 */
package com.beldarex.features.accounts

import android.os.Bundle
import app.main.ItemClickSupport
import app.main.LockAwareActivity
import app.common.replaceFragment
import app.common.userRepository
import account.settings.BackStackTitleListener
import account.settings.IgnoreResultConsumer
import account.settings.PriceAlertAdapter
import account.settings.PriceAlertClickListener
import account.settings.PriceAlertFormFragment
import account.settings.PriceAlertsErrorHandler
import account.settings.PriceAlertsListConsumer
import account.settings.PriceAlertsRefreshListener
import account.settings.RecyclerItemErrorHandler
import com.beldarex.exchange.R
import com.beldarex.model.PriceAlertStatus
import com.beldarex.model.Request
import com.beldarex.model.Response
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_price_alerts.*
import kotlinx.coroutines.experimental.android.UI
import org.jetbrains.anko.sdk27.coroutines.onClick

class PriceAlertsActivity : LockAwareActivity() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_price_alerts)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(getString(R.string.exchange_accounts_price_alert))
        }

        swipe_refresh_layout.setColorSchemeResources(R.color.cobinGreen)
        swipe_refresh_layout.setOnRefreshListener(PriceAlertsRefreshListener(this))

        // The adapter starts with an empty list, and each row's switch reports its position, alert
        // and new state to setPriceAlertEnabled.
        recycler_view.adapter = PriceAlertAdapter(arrayListOf()) { position, alert, enabled ->
            setPriceAlertEnabled(position, alert, enabled)
        }
        ItemClickSupport.from(recycler_view).itemClickListener = PriceAlertClickListener(this)

        add_fab.onClick(UI) {
            // The form goes into the container view under the tag "AddPriceAlert".
            replaceFragment(PriceAlertFormFragment(), R.id.container, "AddPriceAlert")
        }

        supportFragmentManager.addOnBackStackChangedListener(BackStackTitleListener(this))

        loadPriceAlerts()
    }

    /**
     * Copies the alert's id, trading pair and price into a new request and changes only the
     * status. For example, turning a switch off sends DISABLED.
     */
    private fun setPriceAlertEnabled(position: Int, alert: Response.PriceAlert, enabled: Boolean) {
        val updatePriceAlert = Request.PriceAlert(
                alert.id,
                alert.tradingPairId,
                alert.price,
                if (enabled) PriceAlertStatus.ACTIVE else PriceAlertStatus.DISABLED
        )
        userRepository()
                .updatePriceAlert(alert.id, updatePriceAlert)
                .subscribe(IgnoreResultConsumer, RecyclerItemErrorHandler(this, position))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing disposables ends the list load if it is still running when the screen is
        // destroyed.
        disposables.clear()
    }

    private fun loadPriceAlerts() {
        // The spinner is turned on before the request starts, so both manual refreshes and the
        // first load show it.
        swipe_refresh_layout.isRefreshing = true

        userRepository()
                .priceAlerts
                .subscribe(PriceAlertsListConsumer(this), PriceAlertsErrorHandler(this))
                .addTo(disposables)
    }

    /**
     * These static entry points let code outside the class call the private load and toggle
     * methods for a given activity.
     */
    companion object {

        @JvmStatic
        fun refreshPriceAlerts(activity: PriceAlertsActivity) {
            activity.loadPriceAlerts()
        }

        @JvmStatic
        fun applyPriceAlertToggle(activity: PriceAlertsActivity, position: Int, alert: Response.PriceAlert, enabled: Boolean) {
            activity.setPriceAlertEnabled(position, alert, enabled)
        }
    }


}
