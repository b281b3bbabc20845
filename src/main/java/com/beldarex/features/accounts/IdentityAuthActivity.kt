/*
 * Hosts the identity flow: it sets the layout, makes its toolbar the action bar and places an
 * IdentityFragment into the container view.
 */
package com.beldarex.features.accounts

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.main.LockAwareActivity
import app.common.replaceFragment
import account.settings.IdentityFragment
import com.beldarex.exchange.R

class IdentityAuthActivity : LockAwareActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identity_auth)
        // The nullable cast passes null rather than throwing if the layout has no toolbar, and
        // setSupportActionBar accepts null.
        setSupportActionBar(findCachedViewById(R.id.toolbar) as Toolbar?)

        replaceFragment(IdentityFragment(), R.id.container)
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Creates the map on first use so repeated lookups of the same id skip findViewById.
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
