/*
 * Shows the account settings screen by inflating its layout, using its toolbar as the action bar
 * and placing an AccountSettingsFragment in the container view.
 */
package com.beldarex.features.accounts

import android.os.Bundle
import app.main.LockAwareActivity
import app.common.replaceFragment
import account.settings.AccountSettingsFragment
import com.beldarex.exchange.R
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : LockAwareActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        setSupportActionBar(toolbar)
        replaceFragment(AccountSettingsFragment(), R.id.container)
    }
}
