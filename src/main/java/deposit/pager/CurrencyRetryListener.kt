/*
 * On retry, reloads balances through the view model for the currency symbol carried in the
 * activity's intent extra.
 */
package deposit.pager

import com.beldarex.features.wallet.currency.CurrencyActivity
import tr.xip.errorview.ErrorView

class CurrencyRetryListener(private val activity: CurrencyActivity) : ErrorView.RetryListener {

  override fun onRetry() {
    activity.viewModel
      .loadCurrency(activity.intent.getStringExtra("currency"))
  }

}
