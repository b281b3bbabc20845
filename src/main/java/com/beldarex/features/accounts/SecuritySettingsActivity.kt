package com.beldarex.features.accounts

import android.os.Bundle
import app.main.LockAwareActivity
import app.common.replaceFragment
import account.settings.SecuritySettingsFragment
import com.beldarex.exchange.R
import kotlinx.android.synthetic.main.activity_settings.*

/**
 * Hosts SecuritySettingsFragment; the password, 2FA and success screens it opens replace it in
 * R.id.container.
 */
class SecuritySettingsActivity : LockAwareActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        setSupportActionBar(toolbar)
        replaceFragment(SecuritySettingsFragment(), R.id.container)
    }
}
