/*
 * Base activity for PIN-locked screens. It wraps its context for Lokalise translations, styles the
 * action bar, refreshes translations in the background, turns the up button into back, and records
 * user activity for the app lock.
 */
package app.main

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.common.hideKeyboard
import com.github.omadahealth.lollipin.lib.PinCompatActivity
import com.github.omadahealth.lollipin.lib.managers.LockManager
import co.lokalise.android.sdk.LokaliseSDK
import co.lokalise.android.sdk.core.LokaliseContextWrapper
import com.beldarex.exchange.R
import kotlin.concurrent.thread

open class LockAwareActivity : PinCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // The wrap happens before the context is attached, so resources loaded later in this
        // activity go through the Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            // <editor-fold desc="setting up toolbar">
            val numberDrawable = ColorDrawable(
                ContextCompat.getColor(this@LockAwareActivity, R.color.colorPrimaryDark)
            )

            setBackgroundDrawable(numberDrawable)

            val backIcon = resources.getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material, theme)
            // Tints the back arrow with amountGray; SRC_ATOP keeps the arrow's shape and replaces
            // its color.
            backIcon.setColorFilter(
                ContextCompat.getColor(
                    this@LockAwareActivity,
                    R.color.amountGray
                ), PorterDuff.Mode.SRC_ATOP
            )

            setHomeAsUpIndicator(backIcon)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // </editor-fold>
        }

        // Starts a new thread each time an activity is created, which keeps the translation update
        // off the main thread.
        thread {
            LokaliseSDK.updateTranslations()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow hides the keyboard from the content view's first child and then acts as
        // back. It returns true to mark the item handled; any other item returns false.
        if (item.itemId == android.R.id.home) {
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let { it.hideKeyboard() }
            onBackPressed()
            return true
        }

        return false
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key interaction stores the current time as the app lock's last-active
        // moment.
        LockManager.getInstance().appLock.setLastActiveMillis()
    }
}
