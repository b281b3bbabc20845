/*
 * On every change of the observed LiveData, whatever the value, opens CampaignWebViewActivity on a
 * fixed help article with the use-COB-as-fee string as title.
 */
package account.settings

import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.home.CampaignWebViewActivity
import org.jetbrains.anko.startActivity

class CobAsFeeLinkObserver(val activity: CobAsFeeActivity) : Observer<Any> {

    override fun onChanged(t: Any?) {
        // The pairs become intent extras through Anko's startActivity under the keys "link" and
        // "title".
        activity.startActivity<CampaignWebViewActivity>(
            "link" to "https://support.example/hc/en-us/articles/360017462591",
            "title" to activity.getString(R.string.exchange_funds_withdrawal_use_cob_as_fee)
        )
    }

}
