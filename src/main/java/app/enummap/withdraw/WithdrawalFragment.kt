/*
 * A withdrawal form screen that binds a view model to its layout and rechecks the form whenever an
 * observed field changes. Currency rules (fee, minimum amount, precision) come from
 * MarketDataCache or the market repository, and the remaining daily limit comes from the wallet
 * repository, converted by exchange rate when needed. Pressing withdraw opens a PIN screen; its OK
 * result updates the fee preference and then submits the request, restoring the button on error.
 * Short-lived subscriptions go into disposables, cleared in onStop. The submission goes into
 * activityDisposables, disposed only in onDestroy, and viewModel must be assigned in onCreate
 * before onCreateView binds it.
 */
package app.enummap.withdraw

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.beldarex.exchange.R
import com.beldarex.features.accounts.IdentityAuthActivity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.model.Preference
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.google.android.material.snackbar.Snackbar
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.google.zxing.integration.android.IntentIntegrator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_withdrawal.view.*

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.common.dpToPxRaw
import app.common.formatDoubleWithDigits
import app.common.ifAllNonNull
import app.common.marketRepository
import app.common.replaceFragment
import app.common.simpleHandleApiError
import app.common.userRepository
import app.common.walletRepository
import app.databinding.LoginFormBinding
import app.enummap.CurrencyConstants
import app.main.MarketDataCache
import app.main.NumberUtils
import app.main.PreferenceStore
import account.settings.VerifySuccessFragment as ConfirmTwoFaFragment

import unnamed.ExchangeActionClickListener
import unnamed.WithdrawalFormObserver
import unnamed.WithdrawalObserver

import java.math.BigDecimal
import java.util.Locale

class WithdrawalFragment : Fragment(), DialogInterface.OnClickListener {

  /**
   * Built lazily on first access because a context exists only while attached; `context!!` throws
   * if this is first read while detached. The positive button calls onClick below, which just
   * dismisses.
   */
  val frozenAlertBuilder: AlertDialog.Builder by lazy {
    AlertDialog.Builder(context!!, R.style.Theme_AppCompat_Light_Dialog)
      .setMessage(R.string.exchange_funds_withdraw_frozen_notification)
      .setTitle(R.string.exchange_funds_withdraw_frozen_notification_title)
      .setPositiveButton(R.string.exchange_funds_deposit_understand_continue, this)
  }

  /**
   * Cleared on every onStop, so it must stay usable for the subscriptions added again in onStart.
   */
  private val disposables = CompositeDisposable()
  /**
   * Kept until onDestroy, so the withdrawal submission is not cancelled when the fragment stops.
   */
  private val activityDisposables = CompositeDisposable()

  lateinit var viewModel: WithdrawViewModel
  private lateinit var binding: LoginFormBinding

  var snackbar: Snackbar? = null

  /**
   * Both are in currency units, filled by applyCurrencyResponse and reset to zero by resetForm. A
   * zero adds no lower bound in validateWithdrawal.
   */
  private var withdrawalFee = BigDecimal.ZERO
  private var minWithdrawal = BigDecimal.ZERO

  /**
   * BigDecimal(String) throws NumberFormatException if the response holds a non-numeric fee or
   * minimum.
   */
  fun applyCurrencyResponse(currencies: Response.Currencies) {
    withdrawalFee = BigDecimal(currencies.withdrawalFee)
    val cobWithdrawalFee = currencies.cobWithdrawalFee
    BigDecimal(if (cobWithdrawalFee != null) cobWithdrawalFee else "0")
    minWithdrawal = BigDecimal(currencies.minWithdrawal)
  }

  private fun setAddressFields(addressTag: String, addressText: String) {
    viewModel.addressTag.value = addressTag
    viewModel.address.value = addressText
  }

  /**
   * Any non-OK result is ignored before the request code is examined.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode != Activity.RESULT_OK) {
      return
    }

    when (requestCode) {
      ADDRESS_REQUEST_CODE -> {
        // The block runs only when both the title and the address extras are present. The list
        // keeps argument order, so first() is the title and last() is the address. The memo is
        // optional and is applied before the address fields.
        ifAllNonNull(data?.getStringExtra("address_title"), data?.getStringExtra("address")) { list ->
          data?.getStringExtra("memo")?.let { viewModel.memo.value = it }
          setAddressFields(list.first(), list.last())
          viewModel.isInternalAddress.postValue(
            data!!.getBooleanExtra("is_beldarex_wallet", false)
          )
        }
      }

      // Pops the current back stack entry, then shows the confirmation fragment in R.id.container,
      // but only when the host context is an AppCompatActivity.
      REQUEST_SECOND_AUTH_CODE -> {
        val fm = fragmentManager
        if (fm != null) {
          fm.popBackStack()
        }

        val settingAt = context
        if (settingAt is AppCompatActivity) {
          settingAt.replaceFragment(
            ConfirmTwoFaFragment(),
            R.id.container,
            "ConfirmTwoFa"
          )
        }
      }
      COIN_SELECTED -> {
        requireView().run {
          // A new coin unchecks the approval box, so the user must confirm again before the
          // withdraw button can be enabled.
          withdrawal_checkBox.isChecked = false
          viewModel.currency.value = data?.getStringExtra("currency")
        }
      }
      BELDAREX_MEMBER_ADDRESS_REQUEST_CODE -> {
        data?.getStringExtra("address")?.let {
          val string = getString(R.string.exchange_direct_withdraw)
          setAddressFields(string, it)
        }
        data?.getStringExtra("memo")?.let { viewModel.memo.postValue(it) }
      }
      // Reached after the PIN screen returns OK. The button is disabled and replaced by a 100x90
      // px spinner to block a second submission, and its text is saved first so the error path can
      // restore it.
      REQUEST_WITHDRAWAL_CODE -> {
        val spinnerDrawable = ThreeBounce()
        spinnerDrawable.setBounds(0, 0, 100, 90)
        spinnerDrawable.setColor(ContextCompat.getColor(requireActivity(), R.color.transparent40White))
        spinnerDrawable.start()

        val buttonText = requireView().withdrawal_withdrawal.text
        requireView().withdrawal_withdrawal.run {
          isEnabled = false
          setCompoundDrawables(null, spinnerDrawable, null, null)
          text = ""
        }

        // A null isFeeWaived is sent as "false". The preference update must succeed before the
        // withdrawal is submitted, because flatMap chains the submission onto it.
        val updateFee = Preference(useCobAsFee = (viewModel.isFeeWaived.value ?: false).toString())

        requireActivity().userRepository()
          .updatePreferences(updateFee)
          .flatMap(WithdrawalRequestSubmitter(this), false, Integer.MAX_VALUE)
          .subscribe(WithdrawalResponseHandler<Any>(this)) {
            it.printStackTrace()
            // Uses view? and activity? because the error may arrive after the view or activity is
            // gone.
            view?.withdrawal_withdrawal?.run {
              isEnabled = true
              setCompoundDrawables(null, null, null, null)
              text = buttonText
            }
            activity?.simpleHandleApiError(it)
          }
          .addTo(activityDisposables)
      }
      else -> {
        // any other request code is treated as a QR scan result
        val qrScanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null when the code does not belong to the scanner. Null
        // contents means no code was read.
        if (qrScanResult != null) {
          if (qrScanResult.contents == null) {
            Snackbar.make(requireView(), getString(R.string.exchange_open_order_cancelled), Snackbar.LENGTH_SHORT).show()
          } else {
            requireView().withdrawal_once_address.editText?.setText(qrScanResult.contents)
          }
        }
      }
    }

  }

  /**
   * The progress bar stays visible until a limit result arrives. A cache hit applies fee and
   * minimum synchronously; a miss fetches the market response for CurrenciesConsumer. The limit
   * fetch runs in both cases.
   */
  fun loadCurrencyInfo(currency: String) {
    requireView().loading_progressbar.visibility = View.VISIBLE

    val currs = MarketDataCache.getCurrency(currency)
    if (currs != null) {
      applyCurrencyResponse(currs)
    } else {
      context?.let { context ->
        // fetch currency data
        context.marketRepository()
          .getMarketResponse()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread(), true)
          .subscribe(CurrenciesConsumer(this, currency), context::simpleHandleApiError)
          .addTo(disposables)
      }
    }
    context?.let { context ->
      context.walletRepository()
        .withdrawalLimit
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread(), true)
        .subscribe(WithdrawalLimitConsumer(this, currency), context::simpleHandleApiError)
        .addTo(disposables)
    }
  }

  /**
   * The limit unit is LIMIT_CURRENCY when last24hAmountSum is true, otherwise the USD string. When
   * the selected currency is LIMIT_CURRENCY, no conversion is needed, so the message is shown and
   * loadingFinishedEvent fires at once. Otherwise the message and limit go to ExchangeRateConsumer
   * with the rate. Nothing happens while detached.
   */
  fun updateRemainingLimit(
    currency: String, withdrawalLimit: Double, last24hAmountSum: Boolean) {
    if (context != null) {
      var msg = getString(R.string.exchange_funds_today_remaining_mobile,
        withdrawalLimit.formatDoubleWithDigits(2),
        if (last24hAmountSum) {
          CurrencyConstants.LIMIT_CURRENCY
        } else {
          CurrencyConstants.STRING_USD
        })

      if (currency == CurrencyConstants.LIMIT_CURRENCY) {
        requireView().withdrawal_remaining.text = msg
        requireView().loading_progressbar.visibility = View.GONE
        viewModel.loadingFinishedEvent.notifyEmpty()

      } else {
        context?.let { context ->
          context.marketRepository()
            .getExchangeRate(currency)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe(ExchangeRateConsumer(this, withdrawalLimit, last24hAmountSum, msg, currency),
              context::simpleHandleApiError)
            .addTo(disposables)
        }
      }
    }
  }

  fun getCurrency(): String {
    // Returns an empty string when no currency is chosen.
    return viewModel.currency.value ?: ""
  }

  fun getWithdrawalAddress(): String {
    // ONCE_ADDRESS_CURRENCY takes its address from the free-text field that QR scans fill; other
    // currencies use the address view.
    return if (getCurrency() == CurrencyConstants.ONCE_ADDRESS_CURRENCY) {
      requireView().withdrawal_once_address.editText?.text.toString()
    } else {
      requireView().address.text.toString()
    }
  }

  fun resetForm() {
    // clear the selected address and its label
    setAddressFields("", "")
    viewModel.amountInput.value = null
    viewModel.isInternalAddress.value = false
    // A fresh Request.Withdrawal carries no address, so validateWithdrawal keeps the button
    // disabled until an address is chosen again.
    viewModel.withdrawalRequest.value = Request.Withdrawal()
    minWithdrawal = BigDecimal.ZERO
    withdrawalFee = BigDecimal.ZERO
  }

  // Shows input errors and enables the withdraw button only when every check passes.
  fun validateWithdrawal() {
    val checkbox_approve = requireView().withdrawal_checkBox.isChecked

    // Approval needs the main checkbox. When currencyName is non-empty, the memo disclaimer box is
    // also required; for example, main checked and disclaimer unchecked gives false.
    val checkbox_approve_m = if (checkbox_approve) {
      if (viewModel.currencyName.value.isNullOrEmpty()) {
        true
      } else {
        requireView().withdrawal_memo_disclaimer_checkBox.isChecked
      }
    } else {
      false
    }

    // An empty or unparseable amount counts as zero. scale() counts digits after the point, and
    // precision defaults to 8 when the cache has none, so "0.123456789" (scale 9) is flagged.
    val addressInputVal: BigDecimal = viewModel.amountInput.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val precision = MarketDataCache.getCurrencyPrecision(getCurrency())
    val addressInputPrecision = addressInputVal.scale() > (precision ?: 8)

    if (addressInputPrecision) {
      requireView().withdrawal_amount.error = getString(R.string.exchange_msg_input_error, precision)
    }

    // The required minimum is the largest of minWithdrawal, the fee and the coin's min unit. The
    // fee counts only when not waived and the address is not internal; here a null isFeeWaived
    // counts as waived. Example: min 0.001 with fee 0.002 gives 0.002; a min unit of 0.01 then
    // raises it to 0.01.
    var amountInputRequireVal = minWithdrawal
    if (!(viewModel.isFeeWaived.value ?: true)) {
      if (viewModel.isInternalAddress.value != true && withdrawalFee > amountInputRequireVal) {
        amountInputRequireVal = withdrawalFee
      }
    }

    val coinMinSize = MarketDataCache.getMinUnit(getCurrency())?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    if (amountInputRequireVal < coinMinSize) {
      amountInputRequireVal = coinMinSize
    }

    // The limit amount is read back from the displayed text as the next-to-last space-separated
    // word.
    val amountLimitList = requireView().withdrawal_remaining.text.toString().split(" ")

    // Any parse failure, or fewer than two words (a negative index), yields null, which turns off
    // the maximum check.
    val remainingWithdrawalLimit: Double? = try {
      val amountLimitVal =
        NumberUtils.parseRoundedDouble(viewModel.memoInput.value.toString(), Locale.getDefault())
      val last24hWithdrawalVal =
        NumberUtils.parseRoundedDouble(amountLimitList[amountLimitList.size - 2],
          Locale.getDefault())

      Math.min(amountLimitVal, last24hWithdrawalVal)
    } catch (ex: Exception) {
      null
    }

    val addressInputCompareResult = addressInputVal >= amountInputRequireVal
    // The amount field is parsed with Locale.US, while the limit values are parsed with the
    // default locale.
    val remainingLimitCompareResult =
      if (remainingWithdrawalLimit != null && requireView().withdrawal_amount.editText != null) {
        (NumberUtils.parseRoundedDouble(requireView().withdrawal_amount.editText?.text.toString(),
          Locale.US) > remainingWithdrawalLimit)
      } else {
        false
      }

    // The minimum-size error takes priority over the maximum error. Either can overwrite the
    // precision error set above.
    if (!addressInputCompareResult) {
      requireView().withdrawal_amount.error = getString(R.string.exchange_msg_min_size_error, amountInputRequireVal.toPlainString())
    } else if (remainingWithdrawalLimit != null) {
      if (remainingLimitCompareResult) {
        requireView().withdrawal_amount.error = getString(R.string.exchange_msg_max_size_error,
          remainingWithdrawalLimit.toString().toBigDecimal().toPlainString())
      }
    }

    if (!remainingLimitCompareResult && addressInputCompareResult && !addressInputPrecision) {
      // The error is cleared only when all three amount checks pass.
      requireView().withdrawal_amount.error = null
    }

    // The memo rule is met when currencyName is empty or the memo is disabled; otherwise the memo
    // must be non-blank.
    val shouldValidateMemo = if (viewModel.currencyName.value.isNullOrEmpty()) {
      true
    } else {
      if (viewModel.isMemoDisabled.get()) {
        true
      } else {
        val userMemo = viewModel.memo.value
        !(userMemo == null || userMemo.isBlank())
      }
    }

    // Besides the amount checks, the button also requires an address in withdrawalRequest and no
    // error in the view model.
    requireView().withdrawal_withdrawal.isEnabled =
      (!remainingLimitCompareResult
        && addressInputCompareResult
        && !addressInputPrecision
        && !viewModel.withdrawalRequest.value?.address.isNullOrEmpty()
        && viewModel.error.value == null
        && shouldValidateMemo
        && checkbox_approve_m)


  }

  override fun onStop() {
    disposables.clear()
    super.onStop()
  }

  /**
   * Subscribed again on each start because onStop clears disposables.
   */
  override fun onStart() {
    super.onStart()
    requireActivity().userRepository()
      .userInfo
      .subscribe(UserConsumer(this), requireActivity()::simpleHandleApiError)
      .addTo(disposables)
  }

  /**
   * After dispose, anything later added to these composites is disposed immediately.
   */
  override fun onDestroy() {
    disposables.dispose()
    activityDisposables.dispose()
    super.onDestroy()
  }

  /**
   * Observers are tied to viewLifecycleOwner, so they are dropped with the view and added again
   * for a new view.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewModel.currency.observe(viewLifecycleOwner, WithdrawalFormObserver<Any>(0, this))
    viewModel.amountInput.observe(viewLifecycleOwner, WithdrawalFormObserver<Any>(1, this))
    viewModel.isFeeWaived.observe(viewLifecycleOwner, WithdrawalObserver<Any>(1, this))
    viewModel.address.observe(viewLifecycleOwner, WithdrawalFormObserver<Any>(2, this))
    viewModel.pendingAddress.observe(viewLifecycleOwner, AddressObserver(this))
    viewModel.memo.observe(viewLifecycleOwner, WithdrawalFormObserver<Any>(3, this))
    viewModel.loadingFinishedEvent.observe(viewLifecycleOwner, FeeRefreshObserver(this))
    viewModel.dismissEvent.observe(viewLifecycleOwner, WithdrawalObserver<Any>(2, this))
    viewModel.isInternalAddress.observe(viewLifecycleOwner, WithdrawalObserver<Any>(3, this))
    viewModel.error.observe(viewLifecycleOwner, ErrorCodeObserver(this))
    viewModel.isLoading.observe(viewLifecycleOwner, WithdrawalObserver<Any>(0, this))

    // Placeholders of "0" are shown until limits load. validateWithdrawal parses the
    // remaining-limit text, so its word layout matters.
    requireView().withdrawal_daily_limit.text = getString(R.string.exchange_funds_daily_withdrawal_limit_mobile,
      "0", CurrencyConstants.LIMIT_CURRENCY)
    requireView().withdrawal_remaining.text = getString(R.string.exchange_funds_today_remaining_mobile,
      "0", CurrencyConstants.LIMIT_CURRENCY)

    requireView().withdrawal_coin_base.setOnClickListener(ExchangeActionClickListener(0, this))
    requireView().withdrawal_address_add.setOnClickListener(ExchangeActionClickListener(1, this))
    requireView().withdrawal_address.setOnClickListener(ExchangeActionClickListener(2, this))
    requireView().withdrawal_scan_qr_code.setOnClickListener(ExchangeActionClickListener(3, this))

    requireView().withdrawal_kyc_notice_button.onClick {
      startActivity(Intent(activity, IdentityAuthActivity::class.java))
    }

    // PIN type 4; the OK result reaches the REQUEST_WITHDRAWAL_CODE branch, which submits.
    requireView().withdrawal_withdrawal.onClick {
      // ask for PIN before transfer
      startActivityForResult(
        requireActivity().intentFor<PinCodeActivity>("type" to 4),
        REQUEST_WITHDRAWAL_CODE
      )
    }

    requireView().error_view.setRetryListener(WithdrawalRetryListener(this))

    // A currency argument pre-selects the coin and locks the coin picker;
    // without it, fall back to the last chosen coin.
    viewModel.currency.value = arguments?.getString("currency")?.let {
      // An argument is stored as the last chosen coin, and the picker is disabled.
      PreferenceStore.getInstance().setLastChooseCoin(it)
      requireView().withdrawal_coin_base.isEnabled = false

      it
    } ?: PreferenceStore.getInstance().lastChooseCoin.apply {
      requireView().withdrawal_coin_base.run {
        setIconResource(R.drawable.ic_dropdown)
        setIconPadding(0, dpToPxRaw(requireActivity(), 14).toInt(), 0, 0)
        setIconPosition(2)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    activity?.run {
      setTitle(R.string.exchange_funds_withdrawal)
      invalidateOptionsMenu()
    }

    // Runs on every resume and is added to the view model's disposables, so it follows the view
    // model's lifetime, not the fragment's. Errors are only printed.
    viewModel.walletRepository.checkWithdrawalFrozen()
      .subscribe(BooleanPostConsumer<Boolean>(viewModel)) { it.printStackTrace() }
      .addTo(viewModel.disposables)

    viewModel.userRepository.getPreferences()
      .map(CobAsFeeMapper)
      .subscribe(CobAsFeeUpdater<Boolean>(viewModel)) { it.printStackTrace() }
      .addTo(viewModel.disposables)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Called by the frozen-withdrawal dialog's positive button.
   */
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before onCreateView, which passes viewModel to the binding.
    viewModel = getViewModel()
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Not attached to the container here; the fragment manager adds the returned root.
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_withdrawal, container, false
    )
    binding.setViewModel(viewModel)
    binding.setLifecycleOwner(viewLifecycleOwner)
    return binding.root
  }

  companion object {

    /**
     * The codes must stay distinct, because any unmatched code falls through to the QR result
     * parser.
     */
    private const val REQUEST_WITHDRAWAL_CODE = 4
    private const val COIN_SELECTED = 17
    private const val ADDRESS_REQUEST_CODE = 18
    private const val REQUEST_SECOND_AUTH_CODE = 19
    private const val BELDAREX_MEMBER_ADDRESS_REQUEST_CODE = 20

    /**
     * A null currency still stores the key; getString then returns null, so onViewCreated falls
     * back to the last chosen coin.
     */
    fun newInstance(currency: String?): WithdrawalFragment {
      return WithdrawalFragment().apply {
        arguments = Bundle().apply {
          putString("currency", currency)
        }
      }
    }

    /**
     * Computed once when the companion initializes, from the cache contents at that moment. It
     * holds only currencies whose withdrawalFrozen flag is true.
     */
    private val supportedCurrencies = MarketDataCache.getAllCurrencies().asSequence()
      .filter { it.withdrawalFrozen }
      .map { it.currency }
      .toList()
      .toTypedArray()

    fun getSupportedCurrencies(): Array<String> {
      return supportedCurrencies
    }
  }
}
