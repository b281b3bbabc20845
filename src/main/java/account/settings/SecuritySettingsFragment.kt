/*
 * Shows the security preference screen and drives the two-factor flows from it. Each onResume
 * loads the user and lets TwoFaStatusConsumer update the 2FA summary and rebuild
 * bottomSheetBuilder's menu, so the sheet reflects the latest state. Preference taps open the
 * password-change fragment, the 2FA bottom sheet or PinCodeActivity. Sheet items enable TOTP,
 * switch to the SMS fragment or request disabling. An OK result for REQ_2FA replaces the screen
 * with VerifySuccessFragment.
 */
package account.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.common.getAccountRepository
import app.common.getUserRepository
import app.common.replaceFragment
import app.common.simpleHandleApiError
import app.common.withLoading
import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.model.Request
import com.beldarex.model.TwoFAType
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.intentFor

/**
 * Security Settings
 *
 */
class SecuritySettingsFragment: PreferenceFragmentCompat(), BottomSheetItemClickListener {
    /**
     * The builder is lazy because requireActivity only works once the fragment is attached. It is
     * shared with TwoFaStatusConsumer, which resets its menu.
     */
    val bottomSheetBuilder: BottomSheetBuilder by lazy {
        BottomSheetBuilder(requireActivity(),
                R.style.AppTheme_BottomSheetDialog_Custom)
    }

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        // Passing the root key lets this same resource start at a nested screen when one is
        // requested.
        setPreferencesFromResource(R.xml.preferences_security_settings, s)
    }

    override fun onResume() {
        super.onResume()
        // The activity title is taken from the title set on the preference screen.
        requireActivity().title = preferenceScreen.title

        // PreferenceDisableConsumer runs at subscription, before the user arrives. API errors go
        // to the activity's simpleHandleApiError.
        requireActivity().getUserRepository().userInfo
                .doOnSubscribe(PreferenceDisableConsumer(this))
                .subscribe(
                        TwoFaStatusConsumer(this),
                        Consumer(requireActivity()::simpleHandleApiError))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        with(bottomSheetBuilder) {
            // The initial menu is set here, before any user data exists, and TwoFaStatusConsumer
            // sets it again whenever user info loads.
            setMode(0)
            setMenu(R.menu.menu_bottom_two_factor)
            setItemClickListener(this@SecuritySettingsFragment)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference?) : Boolean {
        return when (preference?.key) {
            getString(R.string.pref_change_password) -> {
                // The safe cast means nothing happens if the host is not an AppCompatActivity.
                val activity = requireActivity() as? AppCompatActivity
                activity?.replaceFragment(PasswordChangeFragment(), R.id.container,
                        TAG_CHANGE_PASSWORD)

                true
            }
            getString(R.string.pref_2fa_account) -> {
                // The dialog is built from the builder's current state, so it carries the disable
                // item only after the last user info showed 2FA on.
                bottomSheetBuilder.createDialog().show()
                true
            }
            getString(R.string.pref_pin_code) -> {
                // A result for REQ_PIN reaches onActivityResult but matches no branch there.
                startActivityForResult(requireActivity().intentFor<PinCodeActivity>(
                        "type" to 2),
                        REQ_PIN)

                true
            }
            else -> false
        }
    }

    override fun onBottomSheetItemClick(item: MenuItem?) {
        when (item?.itemId) {
            R.id.action_google_auth -> {
                // Requests TOTP on the IO scheduler with a loading dialog, and TotpUrlConsumer
                // receives the reply.
                val createRequest = Request.Enable2FA(TwoFAType.TOTP)
                requireActivity().getAccountRepository()
                        .enable2FA(createRequest)
                        .subscribeOn(Schedulers.io())
                        .withLoading(withLoadingDialog = true)
                        .subscribe(
                                TotpUrlConsumer(this),
                                Consumer(requireActivity()::simpleHandleApiError))

            }
            R.id.action_sms_auth -> {
                // context is null once the fragment is detached, and then the cast yields null and
                // nothing happens.
                val activity = context as? AppCompatActivity
                activity?.replaceFragment(TwoFactorSmsFragment(), R.id.container, "SmsAuth")
            }
            R.id.action_disable_2fa -> {
                // The disable request answers with the 2FA check (type and token) that
                // TwoFaRequiredConsumer hands to TwoFaActivity.
                requireActivity().getAccountRepository()
                        .disable2FA()
                        .subscribeOn(Schedulers.io())
                        .withLoading(withLoadingDialog = true)
                        .subscribe(
                                TwoFaRequiredConsumer(this),
                                Consumer(requireActivity()::simpleHandleApiError))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled or failed results are dropped for every request code before the code is
        // checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQ_2FA -> {
                val activity = context as? AppCompatActivity
                activity?.replaceFragment(VerifySuccessFragment(), R.id.container, "ConfirmTwoFa")
            }
        }
    }

    companion object {
        private const val REQ_2FA = 1
        private const val REQ_PIN = 12
        private const val TAG_CHANGE_PASSWORD = "ChangePassword"
    }
}
