/*
 * Displays the user's Cob points by binding a Koin CobPointViewModel to the layout and refreshing
 * it on every resume. The cobPoint LiveData goes to CobPointsObserver and events go to
 * ResultSnackbarObserver. A "what is" row opens CampaignWebViewActivity with a fixed link and a
 * localized title. Views are looked up through findCachedViewById and kept in a per-activity map.
 */
package com.beldarex.features.accounts

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.main.LockAwareActivity
import app.databinding.ActionStateBinding
import account.settings.CobPointViewModel
import account.settings.CobPointsObserver
import account.settings.ResultSnackbarObserver
import com.beldarex.exchange.R
import com.beldarex.features.home.CampaignWebViewActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CobPointActivity : LockAwareActivity() {
    lateinit var viewModel: CobPointViewModel
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before binding; onResume runs only after onCreate, so the lateinit is set by
        // the time it is read there.
        viewModel = getViewModel()

        val binding =
            DataBindingUtil.setContentView<ActionStateBinding>(
                this,
                R.layout.activity_cob_point
            )
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        (findCachedViewById(R.id.cob_points_what_is) as LinearLayout).onClick {
            // "link" and "title" are the extra keys CampaignWebViewActivity receives.
            val label = getString(R.string.web_cob_point_landing_what_is_cob_point)
            startActivity<CampaignWebViewActivity>(
                "link" to "https://acme.example/campaign/points",
                "title" to label
            )
        }

        viewModel.cobPoint.observe(this, CobPointsObserver(this))
        viewModel.events.observe(this, ResultSnackbarObserver(this))
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // Clears every item before the superclass call, so this screen shows no options menu
        // items.
        menu?.clear()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the points each time the user returns,
        // e.g. back from the web view.
        viewModel.fetchCobPoint()
    }

    /**
     * Returns the view for id from the map and calls findViewById only when the map has no entry.
     * The map is never cleared, so it assumes the content view is not replaced after onCreate.
     */
    fun findCachedViewById(id: Int): View? {
        var viewCache = this.viewCache
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
            this.viewCache = viewCache
        }
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache.put(id, view)
        }
        return view
    }
}
