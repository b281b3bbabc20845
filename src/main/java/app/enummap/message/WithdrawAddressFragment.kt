/*
 * Shows a form, built by WithdrawAddressUi, for entering a withdrawal address, a label and an
 * optional memo for the currency given in the arguments. Typing in the label or address field
 * calls updateButtonStates, which switches the two buttons on or off. The whitelist button saves
 * the entry through the wallet repository. On success it returns address and memo to the target
 * fragment, pops the back stack and shows VerifySuccessFragment. The direct button returns them
 * without saving. onActivityResult fills the address or memo field from scan results and handles
 * request code 5.
 */
package app.enummap.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.*
import account.settings.VerifySuccessFragment
import app.main.MarketDataCache
import com.beldarex.exchange.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.coroutines.android.UI
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk25.coroutines.onClick

class WithdrawAddressFragment : Fragment() {

    /**
     * Set from the "currency" argument in onCreateView. It stays null when that argument is
     * missing, and then the whitelist button saves nothing.
     */
    private var currency: String? = null

    /**
     * Computed once on first read and then cached, so currency must already be set by then. It is
     * null when currency is null and "" when the cache has no entry. A non-empty value marks a
     * currency that takes a memo.
     */
    private val optionalFieldText: String? by lazy {
        currency?.let { currency ->
            MarketDataCache.getCurrency(currency)?.optionalFieldText ?: ""
        }
    }

    /**
     * Each lazy lookup caches the view it finds on first access, and that first access throws on
     * view!! if no view exists yet.
     */
    private val addToWhitelistBtn by lazy {
        view!!.findViewById<FancyButton>(WithdrawAddressUi.whitelistButtonId)
    }

    private val directWithdrawBtn by lazy {
        view!!.findViewById<FancyButton>(WithdrawAddressUi.directWithdrawButtonId)
    }

    private val labelInputText by lazy {
        view!!.findViewById<TextInputLayout>(WithdrawAddressUi.addressInputId)
    }

    private val addressInputText by lazy {
        view!!.findViewById<TextInputLayout>(WithdrawAddressUi.addressFieldId)
    }

    private val memoInputText by lazy {
        view!!.findViewById<TextInputLayout>(WithdrawAddressUi.optionalFieldId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read before building the UI because WithdrawAddressUi receives the currency.
        currency = arguments?.getString("currency")
        return WithdrawAddressUi(currency).createView(AnkoContext.create(requireActivity(), this))
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.exchange_funds_add_address)
        requireActivity().invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons start disabled. RxTextView.textChanges emits the current text when
        // subscribed, so updateButtonStates runs at once with the initial field contents.
        addToWhitelistBtn.isEnabled = false
        directWithdrawBtn.isEnabled = false
        RxTextView.textChanges(labelInputText.editText!!).subscribe {
            updateButtonStates()
        }
        RxTextView.textChanges(addressInputText.editText!!).subscribe {
            updateButtonStates()
        }
        addToWhitelistBtn.onClick(UI) {
            // Add to whitelist & refresh UI
            val repository = requireActivity().walletRepository()
            // The tag is sent only when optionalFieldText is non-empty and the memo field has
            // text; otherwise it is null. For example, with optionalFieldText "" a typed memo is
            // still dropped.
            currency?.let { currencyCode ->
                repository.addWithdrawalAddress(
                    currency = currencyCode,
                    address = addressInputText.editText?.text.toString(),
                    name = labelInputText.editText?.text.toString(),
                    addressTag = optionalFieldText.takeIf { !it.isNullOrEmpty() }?.let { memoInputText.editText?.text?.takeIf { !it.isEmpty() }?.toString() }
                )
                .subscribe({ _ ->
                    if (!isDetached) {
                        targetFragment?.onActivityResult(
                            targetRequestCode,
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra("address", addressInputText.editText?.text.toString())
                                optionalFieldText?.takeIf { !it.isEmpty() }?.let { putExtra("memo", memoInputText.editText?.text.toString()) }
                            }
                        )
                        // Pops this fragment, then shows VerifySuccessFragment in R.id.container
                        // under the tag "ConfirmTwoFa".
                        fragmentManager?.popBackStack()
                        (context as? AppCompatActivity)?.let { appCompatActivity ->
                            appCompatActivity.replaceFragment(VerifySuccessFragment(), R.id.container, "ConfirmTwoFa")
                        }
                    }
                }, { t ->
                    t.printStackTrace()
                    // requireActivity throws once the fragment is no longer added, so errors
                    // arriving after it left are only logged.
                    if (isAdded) {
                        // The server's error is shown as the app shows it elsewhere; any other
                        // failure shows its message.
                        val errorResponse = (t as? retrofit2.HttpException)?.parseErrorResponse()
                        if (errorResponse != null) {
                            requireActivity().showErrorResponse(errorResponse)
                        } else {
                            Snackbar.make(view, t.localizedMessage ?: t.toString(), Snackbar.LENGTH_LONG).show()
                        }
                    }
                })
            }
        }
        // Skips the repository and only hands the address back to the target fragment.
        directWithdrawBtn.onClick(UI) {
            targetFragment?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("address", addressInputText.editText!!.text.toString())
                    // For memo currencies the memo extra is put even when the field is empty,
                    // unlike the addressTag on the whitelist path.
                    optionalFieldText?.takeIf { !it.isEmpty() }?.let { putExtra("memo", memoInputText.editText!!.text.toString()) }
                }
            )
            fragmentManager?.popBackStack()
            view.hideKeyboard()
        }
        RxTextView.textChangeEvents(addressInputText.editText!!).subscribe({ }, { })
        RxTextView.textChangeEvents(memoInputText.editText!!).subscribe({ }, { })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Any result other than RESULT_OK shows the cancelled message whatever the request
            // code, so a cancelled scan shows it too.
            resultCode != Activity.RESULT_OK -> {
                Snackbar.make(
                    requireActivity().find<View>(R.id.container),
                    R.string.exchange_open_order_cancelled,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            // Request code 5: two-factor confirmation
            requestCode == 5 -> {
                // close this fragment and show the two-factor confirmation
                fragmentManager?.popBackStack()
                (context as? AppCompatActivity)?.let { appCompatActivity ->
                    appCompatActivity.replaceFragment(VerifySuccessFragment(), R.id.container, "ConfirmTwoFa")
                }
            }
            else -> {
                // Scan results arrive here: request 26 fills the address field and 27 fills the
                // memo field. Null contents or any other code changes nothing.
                val result = IntentIntegrator.parseActivityResult(resultCode, data)
                val content = result.contents
                if (content != null) {
                    when (requestCode) {
                        26 -> {
                            addressInputText.editText?.setText(content)
                        }
                        27 -> {
                            memoInputText.editText?.setText(content)
                        }
                        else -> {
                            // NO-OP
                        }
                    }
                }
            }
        }
    }

    private fun updateButtonStates() {
        // For example, label "a" with an empty address disables both buttons, while an empty label
        // with address "x" enables only the direct button.
        val labelFilled = labelInputText.editText?.text?.let { text -> text.length > 0 } ?: false
        val addressFilled = addressInputText.editText?.text?.let { text -> text.length > 0 } ?: false
        addToWhitelistBtn.isEnabled = labelFilled && addressFilled
        directWithdrawBtn.isEnabled = addressFilled
    }
}
