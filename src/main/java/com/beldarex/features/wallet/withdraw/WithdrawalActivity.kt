/*
 * Hosts the withdrawal screen: onCreate sets the layout, installs the toolbar as the action bar
 * and puts a WithdrawalFragment built from the "currency" intent extra into the container view.
 * The options menu adds a history item that opens FundsHistoryActivity. onClick opens
 * CobAsFeeActivity when it gets the view with id withdrawal_cob_as_fee_button.
 */
package com.beldarex.features.wallet.withdraw

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.main.LockAwareActivity
import app.common.replaceFragment
import app.enummap.withdraw.WithdrawalFragment
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.wallet.history.FundsHistoryActivity
import kotlinx.android.synthetic.main.activity_withdrawal.*
import org.jetbrains.anko.internals.AnkoInternals

class WithdrawalActivity : LockAwareActivity() {

    /**
     * A null view, or any other view id, matches no branch, so the click does nothing.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.withdrawal_cob_as_fee_button -> {
                AnkoInternals.internalStartActivity(
                    this,
                    CobAsFeeActivity::class.java,
                    emptyArray()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_withdrawal)
        setSupportActionBar(toolbar)

        // getStringExtra gives null when the launching intent has no "currency" extra, and that
        // null goes straight to newInstance.
        replaceFragment(WithdrawalFragment.newInstance(intent.getStringExtra("currency")),
            R.id.container
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.wallet_history, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_history -> {
                startActivity(Intent(this, FundsHistoryActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
