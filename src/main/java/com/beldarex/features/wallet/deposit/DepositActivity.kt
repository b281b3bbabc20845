/*
 * Shows the wallet deposit screen. It binds DepositViewModel to the layout, wires buttons that
 * copy or save the deposit address and memo, and opens the coin picker. On every start it applies
 * the currency from the launching intent, or else the last chosen coin. applyCurrency writes that
 * currency into the view model, resets the address and memo, and subscribes to user info. Those
 * subscriptions sit in a CompositeDisposable that onStop clears, so each start subscribes again.
 * saveQrCodeImage writes an ImageView's bitmap as a JPEG into the public pictures folder and
 * broadcasts a media scan for it.
 */
package com.beldarex.features.wallet.deposit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.beldarex.exchange.R
import com.beldarex.features.accounts.IdentityAuthActivity
import com.beldarex.features.wallet.choose.ChooseCoinActivity
import com.beldarex.features.wallet.history.FundsHistoryActivity
import com.beldarex.features.main.NewMainActivity
import com.google.android.material.snackbar.Snackbar

import app.main.LockAwareActivity
import app.main.MarketDataCache
import app.main.PreferenceStore
import app.databinding.KycScreenBinding
import app.common.dpToPxRaw
import app.common.getUserRepository
import app.common.hideKeyboard
import app.common.showToast
import app.common.simpleHandleApiError
import app.enummap.wallet.WalletTabsFragment
import deposit.viewmodel.DepositViewModel
import deposit.viewmodel.FunctionConsumer
import deposit.viewmodel.LoadingObserver
import deposit.viewmodel.RetryClickListener
import deposit.viewmodel.UserConsumer
import deposit.viewmodel.ViewStateObserver
import deposit.viewmodel.runWithStoragePermission

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_deposit.*

class DepositActivity : LockAwareActivity() {

	// Currencies whose deposits are frozen
	private val blackList = MarketDataCache.getAllCurrencies().asSequence()
			.filter { it.depositFrozen }
			.map { it.currency }
			.toList()
			.toTypedArray()

	// Assigned in onCreate; onStart reads it through applyCurrency, and onStart runs after
	// onCreate, so it is set before first use.
	lateinit var viewModel: DepositViewModel

	// Holds the user-info subscriptions added by applyCurrency; clear() in onStop disposes them
	// but keeps the container usable for the next onStart.
	private val disposables = CompositeDisposable()

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.wallet_history, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only the history action is handled here; it opens FundsHistoryActivity, and every other
		// item goes to the superclass.
		return if (item.itemId == R.id.action_history) {
			startActivity(Intent(this, FundsHistoryActivity::class.java))
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Attach views to binding
		viewModel = getViewModelByClass(DepositViewModel::class, null, null, null, emptyParameterDefinition())
		val deposit_Binding :KycScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_deposit)
		deposit_Binding.also { binding ->
			binding.viewModel = viewModel
			// With a lifecycle owner set, LiveData used by the layout's binding expressions
			// refreshes the views while the activity is active.
			binding.lifecycleOwner = this
		}

		// Config toolbar
		setSupportActionBar(toolbar)
		setTitle(R.string.exchange_funds_deposit)
		// Asks the framework to rebuild the options menu, which calls onCreateOptionsMenu to
		// inflate the history menu.
		invalidateOptionsMenu()

		// Subscribe state changes
		viewModel.viewState.observe(this, ViewStateObserver(this))
		viewModel.kycSatisfied.observe(this, LoadingObserver(this))

		// Config Add Funds notice text
		getString(R.string.exchange_funds_do_not_deposit_from_contracts)
				.let { if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(it, 0) else Html.fromHtml(it) }
				.let { deposit_notice_content.text = it }

		// Config KYC button
		deposit_kyc_notice_button.onClick {
			startActivity(Intent(this@DepositActivity, IdentityAuthActivity::class.java))
		}

		// Config Copy Address button
		deposit_copy_address.onClick {
			// A null address becomes an empty clip, because copyToClipboard applies orEmpty.
			copyToClipboard(viewModel.depositAddress.value)
		}

		// Config Save QR Code button
		deposit_save_qr_code.onClick {
			// Passes the current address together with the id of the ImageView that holds its QR
			// code.
			runWithStoragePermission(viewModel.depositAddress.value, R.id.deposit_address_image)
		}

		// Config Copy Memo button
		deposit_copy_memo.onClick {
			copyToClipboard(viewModel.memo.value)
		}

		// Config Save Memo QR Code button
		deposit_save_memo_qr_code.onClick {
			runWithStoragePermission(viewModel.memo.value, R.id.deposit_memo_card_image)
		}

		// Config Coin list button
		deposit_coin.onClick {
			for (i in blackList) {
				println("SEND BLACK LIST: $i")
			}
			// The request code is hashCode() % 100, which falls between -99 and 99 because
			// hashCode can be negative: 12345 gives 45 and -12345 gives -45. The frozen-currency
			// array is sent under the extra key "blackList".
			startActivityForResult(Intent(this@DepositActivity, ChooseCoinActivity::class.java)
					.putExtra("type", "deposit")
					.putExtra("currency", deposit_coin.text.toString())
					.putExtra("blackList", blackList),
					this.hashCode() % 100)
			window.decorView.rootView.hideKeyboard()
		}

		// Config error_view
		error_view.setRetryListener(RetryClickListener(this))
	}

	override fun onStart() {
		super.onStart()

		// Runs on every start, so the intent's currency, or the last saved choice, is applied
		// again each time the screen returns.
		applyCurrency(intent.getStringExtra("currency"))
	}

	override fun onStop() {
		super.onStop()
		disposables.clear()
	}

	private fun copyToClipboard(text: String?) {
		getSystemService(Context.CLIPBOARD_SERVICE).let { it as ClipboardManager }.let {
			it.primaryClip = ClipData.newPlainText("Address", text.orEmpty())
		}
		Snackbar.make(
				container,
				getString(R.string.funds_deposit_copy_address_button_copied),
				Snackbar.LENGTH_SHORT
		).apply {
			show()
		}
	}

	fun applyCurrency(currency: String?) {
		var c = currency

		// A currency passed in is saved as the last choice and locks the coin button. With no
		// currency, the last saved choice is used and the button gets a dropdown icon.
		if (currency != null) {
			PreferenceStore.instance.setLastChooseCoin(currency)
			deposit_coin.isEnabled = false
		} else {
			c = PreferenceStore.instance.lastChooseCoin
			deposit_coin.run {
				setIconResource(R.drawable.ic_dropdown)
				// The top padding is 10 dp converted to pixels; the other three sides stay 0.
				setIconPadding(
						0, dpToPxRaw(this@DepositActivity, 10).toInt(),
						0, 0
				)
				setIconPosition(2)
			}
		}

		// Frozen currencies fall back to the default one
		viewModel.currencyId.value = if (blackList.contains(c)) NewMainActivity.DEFAULT_CURRENCY else c
		// Address and memo are reset to empty strings before the user-info subscription below is
		// added.
		viewModel.depositAddress.value = ""
		viewModel.memo.value = ""

		// Each call adds another subscription; user info goes to UserConsumer, and errors go to
		// simpleHandleApiError.
		disposables.add(getUserRepository().userInfo
				.subscribe(UserConsumer, FunctionConsumer { simpleHandleApiError(it as Throwable) }))
	}

	fun saveQrCodeImage(str: String?, imageResId: Int) {
		try {
			val currency = viewModel.currencyId.value

			// createTempFile puts a generated number between the prefix and ".jpg". For currency
			// BTC and string abc, the name starts "BTC-abc" and ends ".jpg".
			File.createTempFile("$currency-$str", ".jpg",
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)).let { file ->
				file.createNewFile()

				// The cast needs a BitmapDrawable in the ImageView; any other drawable throws, and
				// the catch below handles it. The JPEG is written at quality 100.
				with(FileOutputStream(file)) { use {
					(findViewById<ImageView>(imageResId)
							.drawable as BitmapDrawable)
							.bitmap
							.compress(Bitmap.CompressFormat.JPEG, 100, this)
					this.close()
					val fileUri = Uri.fromFile(file)
					getString(R.string.funds_deposit_save_button_saved)
							.also {
								// A media-scan broadcast with the file's Uri asks the media
								// scanner to index the new image.
								Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also {
									it.data = fileUri
									sendBroadcast(it)
								}
							}?.let {
								Snackbar.make(
										container,
										it,
										Snackbar.LENGTH_SHORT
								).apply {
									show()
								}
							}
				} }
			}
		} catch (e: Exception) {
			// A non-null message is shown as a toast; the stack trace is printed in every case.
			e.message?.let {
				showToast(it, 0)
			}
			e.printStackTrace()
		}
	}
}
