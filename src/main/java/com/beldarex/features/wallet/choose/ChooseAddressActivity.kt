/*
 * Lists the withdrawal addresses for the currency named in the launching intent and deletes them
 * on request. The list loads in onCreate and again when the delete's two-factor step returns with
 * request code 3. buildDeleteAction records which address it deletes, so forgetDeletedAddress can
 * blank the intent's "address" extra if that address was the chosen one. Back returns that same
 * intent with RESULT_CANCELED.
 */
package com.beldarex.features.wallet.choose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.main.LockAwareActivity
import app.common.getWalletRepository
import app.common.showToast
import app.common.simpleHandleApiError
import app.enummap.message.AddressListConsumer
import app.enummap.message.DeleteErrorConsumer
import app.enummap.message.DeleteSuccessConsumer
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.MessageCode
import com.beldarex.model.Response
import com.google.gson.Gson

class ChooseAddressActivity : LockAwareActivity() {

    companion object {
        /**
         * Maps currency keys to display labels, for example "ethereum" to "ERC20".
         */
        val currencyNames = mapOf("omni" to "Omni", "ethereum" to "ERC20")
    }

    /**
     * Read from the launching intent on first use; the address query and the title both use this
     * value.
     */
    private val selectedCurrency by lazy { intent.getStringExtra("currency") }

    /**
     * Returns a dialog item callback instead of acting at once. The callback ignores all four
     * dialog arguments and deletes only the address captured here, setting deletingAddress before
     * the repository call is subscribed.
     */
    @SuppressLint("RestrictedApi")
    fun buildDeleteAction(address: Response.WithdrawalAddress): (MaterialDialog, View, Int, CharSequence) -> Unit =
            { _, _, _, _ ->
                deletingAddress = address.address

                getWalletRepository()
                        .deleteWithdrawalAddress(address.id)
                        .subscribe(DeleteSuccessConsumer(this),
                                DeleteErrorConsumer(this)

                        )
            }

    /**
     * The address of the entry whose delete was sent; the selection forgets it once the delete is
     * done (forgetDeletedAddress).
     */
    private var deletingAddress: String? = null

    /**
     * Clears the extra only when a delete has been sent and its address equals the current
     * selection: deleting "A" while "A" is selected leaves "", while deleting "B" keeps "A".
     */
    fun forgetDeletedAddress() {
        if (deletingAddress != null && deletingAddress == intent.getStringExtra("address")) {
            intent.putExtra("address", "")
        }
    }

    fun loadWithdrawalAddress() {
        val walletRepository = getWalletRepository()

        walletRepository.getWithdrawalAddresses(selectedCurrency)
                .subscribe(AddressListConsumer(this), this::simpleHandleApiError)
    }

    /**
     * The intent parameter is the returned data and shadows the activity's own intent, which
     * forgetDeletedAddress still reads. Every RESULT_OK result is checked for a JSON "response"
     * extra after any reload; super runs only for results that are not OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 3 is the delete's 2FA: the delete is done, so the list reloads.
            if (requestCode == 3) {
                forgetDeletedAddress()
                loadWithdrawalAddress()
            }
            if (intent != null) {
                val jsonString = intent.getStringExtra("response")
                if (jsonString != null) {
                    val result = Gson().fromJson(jsonString, Response.Result::class.java)
                    if (result.withdrawalAddress.messageCode == MessageCode.EMAIL_VERIFICATION_SEND) {
                        showToast(
                                R.string.exchange_email_verification_verification_email_sent,
                                0
                        )
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_addr)
        loadWithdrawalAddress()
    }

    override fun onResume() {
        super.onResume()
        title = StringBuilder(getString(R.string.exchange_funds_withdrawal))
                .append(" ").append(selectedCurrency).toString()
    }
}
