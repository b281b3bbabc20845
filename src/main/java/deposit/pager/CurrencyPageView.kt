/*
 * Builds one pager page that shows a wallet's balances through a data binding, lists trading pairs
 * in a RecyclerView and wires deposit, withdraw and transfer buttons. The init block attaches the
 * inflated binding root, then hooks the list and buttons to listeners that receive this view.
 * Callers push state in through the setters. setBalance also caches the matching currency from
 * CurrencyStore, which the companion hands out together with the context reference and the frozen
 * alert.
 */
package deposit.pager

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.CurrencyStore
import app.main.ItemClickSupport
import app.common.dpToPxRaw
import app.databinding.CurrencyPageViewBinding
import app.ui.SpacingItemDecoration
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import mehdi.sakout.fancybuttons.FancyButton
import unnamed.WalletNavigationClickListener
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class CurrencyPageView(val weakReferenceContext: WeakReference<Context>) : FrameLayout(weakReferenceContext.get()) {
  var currencies: Response.Currencies? = null
  /**
   * Shared by reference with TickerAdapter and TradingPairClickListener; setTradingPairs refills
   * it in place so both see the new rows.
   */
  internal val tickerItems = ArrayList<TickerItem>()
  /**
   * Inflated with attachToParent false, so init must add binding.root itself before any
   * findViewById call can find its children.
   */
  val binding = CurrencyPageViewBinding.inflate(LayoutInflater.from(weakReferenceContext.get()), this, false)
  /**
   * Built on first use and then reused; each showFrozenAlert only swaps the message before
   * creating a new dialog.
   */
  private val frozenAlertBuilder: AlertDialog.Builder by lazy {
    AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog).setPositiveButton(
      R.string.exchange_button_ok, EmptyDialogClickListener)
  }

  init {
    addView(binding.root)
    with(findViewById<RecyclerView>(R.id.recycler_view)) {
      setHasFixedSize(true)
      val itemDecoration = SpacingItemDecoration(dpToPxRaw(context, 10).toInt())
      addItemDecoration(itemDecoration)
      // The adapter holds this same tickerItems list, not a copy.
      adapter = TickerAdapter(tickerItems)
    }
    ItemClickSupport.from(
      findViewById<RecyclerView>(R.id.recycler_view)).itemClickListener =
      TradingPairClickListener(this)

    // Each button gets its own index, 0, 1 or 2, along with this view.
    findViewById<FancyButton>(R.id.deposit_btn).setOnClickListener(
      WalletNavigationClickListener(
        0, this))
    findViewById<FancyButton>(R.id.withdraw_btn).setOnClickListener(
      WalletNavigationClickListener(
        1, this))
    findViewById<FancyButton>(R.id.transfer_btn).setOnClickListener(
      WalletNavigationClickListener(
        2, this))
  }

  fun setWallet(
    currencyStatus: Int,
    walletType: String) {
    binding.setCurrencyStatus(currencyStatus)
    binding.setUnavailableMessage(walletType)
  }

  fun setAvailableBalance(
    availableBalance: String) {
    binding.setTitleText(availableBalance)
  }

  fun setBalance(balance: Response.Balances) {
    binding.setBalances(balance)
    // Cached here so the navigation listener can read it through getCurrencies.
    currencies = CurrencyStore.getCurrency(balance.currency)
  }

  fun setFundingEnabled(enabled: Boolean) {
    binding.setButtonEnabled(enabled)
  }

  fun setTradingPairs(tradingPairs: List<TickerItem>?) {
    // Null or empty input leaves the old items in place and only sets the has-pairs flag to false.
    if (!tradingPairs.isNullOrEmpty()) {
      with(tickerItems) {
        clear()
        addAll(tradingPairs)
      }
      val recycler = findViewById<RecyclerView>(R.id.recycler_view)
      // A full refresh is needed because the list was changed directly rather than through the
      // adapter.
      recycler.adapter?.notifyDataSetChanged()
      binding.setHasPairs(true)
    } else {
      binding.setHasPairs(false)
    }
  }

  internal fun showFrozenAlert(resId: Int) {
    frozenAlertBuilder.setMessage(context.getString(resId)).create().show()
  }

  /** Accessors for WalletNavigationClickListener. */
  companion object {
    @JvmStatic
    fun getCurrencies(view: CurrencyPageView) = view.currencies

    @JvmStatic
    fun showFrozenAlert(view: CurrencyPageView, resId: Int) = view.showFrozenAlert(resId)

    @JvmStatic
    fun getContextRef(view: CurrencyPageView) = view.weakReferenceContext
  }
}
