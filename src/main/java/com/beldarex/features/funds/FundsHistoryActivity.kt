/*
 * Screen that sets the toolbar as its action bar and hosts DepositHistoryFragment in its
 * container.
 */
package com.beldarex.features.funds

import android.os.Bundle
import com.beldarex.BaseAppCompatActivity
import com.beldarex.R
import com.beldarex.extensions.addFragment

class FundsHistoryActivity : BaseAppCompatActivity() {

    //<editor-fold desc="Initialization">
    // region Initialization
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_funds_history)

        // The toolbar and container exist only once the layout above is set, so this order is
        // needed.
        setSupportActionBar(findViewById(R.id.toolbar))
        addFragment(DepositHistoryFragment(), R.id.container)
    }
    // endregion
    //</editor-fold>
}
