/*
 * Shows the funds history screen: it sets the toolbar as action bar and puts a new
 * FundsHistoryFragment into the container view on every creation.
 */
package com.beldarex.features.wallet.history

import android.os.Bundle
import app.main.LockAwareActivity
import app.common.replaceFragment
import app.enummap.transfer.FundsHistoryFragment
import com.beldarex.exchange.R
import kotlinx.android.synthetic.main.activity_funds_history.*

class FundsHistoryActivity : LockAwareActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_funds_history)
        setSupportActionBar(toolbar)
        replaceFragment(FundsHistoryFragment(), R.id.container)
    }
}
