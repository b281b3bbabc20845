/*
 * Lists the saved withdrawal addresses for the currency named in the "currency" extra and hands
 * the chosen one back to the caller. A tap writes "address" and "id" into the launching intent and
 * finishes with RESULT_OK, while a long press offers deletion. Deletion may need a second factor,
 * in which case TwoFaActivity runs and onActivityResult completes the flow using
 * pendingDeleteAddress. After a completed deletion the list is reloaded, and a deleted address
 * that was the current selection is blanked in the intent so the caller does not keep it.
 */
package com.beldarex.features.funds

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.BaseAppCompatActivity
import com.beldarex.ItemClickSupport
import com.beldarex.exchange.R
import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.ErrorCode
import com.beldarex.model.ErrorResponse
import com.beldarex.model.Response
import com.beldarex.model.TwoFAType
import com.beldarex.util.addressApi
import com.beldarex.util.hideKeyboard
import com.beldarex.util.showToast
import com.beldarex.util.simpleHandleApiError
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_choose_addr.*
import org.jetbrains.anko.startActivityForResult
import retrofit2.HttpException

class ChooseAddressActivity : BaseAppCompatActivity() {

    /**
     * Read once on first access; it drives both the toolbar title and the address query.
     */
    private val selectedCurrency by lazy {
        intent.getStringExtra("currency")
    }

    /**
     * Holds the address being deleted while the 2FA screen is open, so the selection can be
     * cleared when that screen reports success; reset to null afterwards.
     */
    private var pendingDeleteAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_addr)

        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.exchange_funds_withdrawal) + " " + selectedCurrency

        address_list.layoutManager = LinearLayoutManager(this)

        loadWithdrawalAddress()

        toolbar.setNavigationOnClickListener { `object` ->
            hideKeyboard(`object`)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The launching intent is returned even on cancel, so the caller sees an "address" that a
        // deletion blanked.
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    @SuppressLint("RestrictedApi")
    private fun deleteWalletAddress(address: Response.WithdrawalAddress): (MaterialDialog, View, Int, CharSequence) -> Unit {
        return { _, _, _, _ ->
            val addressApi = addressApi(this@ChooseAddressActivity)
            addressApi.deleteAddress(address.id).subscribe({ delete ->
                if (delete.success) {
                    // A non-null twoFa means the server wants confirmation before deleting; null
                    // means the deletion is already done.
                    delete.result.twoFa?.run {
                        if (type != TwoFAType.NONE) {
                            pendingDeleteAddress = address.address
                            // The token and type from the server go to the 2FA screen, and its
                            // outcome arrives in onActivityResult.
                            startActivityForResult<TwoFaActivity>(3,
                                    "type" to type,
                                    "token" to token)
                        } else {
                            val msg = getString(R.string.exchange_alerts_account_no_2fa)
                            showToast(this@ChooseAddressActivity, msg)
                        }
                    } ?: run {
                        // Forget the selection if the deleted address was the selected one
                        if (address.address == intent.getStringExtra("address")) {
                            intent.putExtra("address", "")
                        }
                        loadWithdrawalAddress()
                    }
                }
            }, { handle ->
                if (handle is HttpException) {
                    val gson = Gson()
                    // The HTTP error body is parsed as ErrorResponse; a missing body yields null,
                    // so nothing is shown.
                    val response = gson.fromJson(handle.response()?.errorBody()?.string(), ErrorResponse::class.java)
                    if (response != null) {
                        when (response.error.errorCode) {
                            ErrorCode.UNEXPECTED_ERROR, ErrorCode.TRY_AGAIN_LATER -> {
                                val msg = getString(R.string.exchange_login_try_again_later)
                                // The localized text carries a {requestID} placeholder that is
                                // replaced by the server's request id; other codes fall through to
                                // a short toast of the raw code.
                                showToast(this@ChooseAddressActivity, msg.replace("{requestID}", response.requestId, false), Toast.LENGTH_LONG)
                            }
                            else -> showToast(this@ChooseAddressActivity, "" + response.error.errorCode)
                        }
                    }
                } else {
                    this@ChooseAddressActivity.simpleHandleApiError(handle)
                }
            })
        }
    }

    private fun loadWithdrawalAddress() {
        val addressApi = addressApi(this@ChooseAddressActivity)

        addressApi.getAddresses(selectedCurrency).subscribe({ addresses ->
            RxView.visibility(empty_view).accept(addresses.isEmpty())
            if (addresses.isNotEmpty()) {
                address_list.adapter = WithdrawalAddressAdapter(addresses)

                ItemClickSupport.addTo(address_list).setOnItemClickListener(ItemClickSupport.OnItemClickListener { _, p, _ ->
                    intent.putExtra("address", addresses[p].address)
                    intent.putExtra("id", addresses[p].id)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }).setOnItemLongClickListener(ItemClickSupport.OnItemLongClickListener { _, p, _ ->
                    // Long press offers deleting the address
                    val callback = deleteWalletAddress(addresses[p])
                    MaterialDialog.Builder(this@ChooseAddressActivity)
                            .items(getString(R.string.exchange_funds_withdrawal_address_delete))
                            .itemsCallback(callback)
                            .show()
                    // Returning true marks the long press as handled.
                    true
                })
            } else {
                address_list.adapter = null
                address_list.visibility = View.GONE
            }
        }, { handle ->
            this@ChooseAddressActivity.simpleHandleApiError(handle)
        })
    }

    /**
     * Any RESULT_OK is taken as a confirmed deletion, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                pendingDeleteAddress?.let {
                    if (it == intent.getStringExtra("address")) intent.putExtra("address", "")
                }
                pendingDeleteAddress = null
                loadWithdrawalAddress()
                data?.run {
                    // Without a "response" extra the rest of this block is skipped.
                    val responseString = getStringExtra("response") ?: return@run

                    val result = Gson().fromJson(responseString, Response.Result::class.java)

                    // The message code "email_verification_send" means a verification email went
                    // out, and the user is told so.
                    if (result.withdrawalAddress.messageCode == "email_verification_send") {
                        showToast(this@ChooseAddressActivity,
                                R.string.exchange_email_verification_verification_email_sent)
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
