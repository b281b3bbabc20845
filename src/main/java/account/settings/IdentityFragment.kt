/*
 * Shows the identity verification tiers. The view comes from IdentityFragmentUi. Once the activity
 * exists, the tiers summary is fetched from the account repository: KycTiersConsumer fills the
 * list, and API errors go to the activity's simple handler. The one subscription is kept so it can
 * be disposed with the view, and the screen title is set on every resume.
 */
package account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.getAccountRepository
import app.common.simpleHandleApiError
import com.beldarex.exchange.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.jetbrains.anko.AnkoContext

class IdentityFragment : Fragment()  {
    private var tiersDisposable: Disposable? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        IdentityFragmentUi().createView(AnkoContext.create(requireActivity(), this))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Drops any earlier request so a repeated call never leaves two subscriptions delivering
        // to the list.
        tiersDisposable?.dispose()
        tiersDisposable = requireActivity().getAccountRepository().getTiersSummary()
            .subscribe(KycTiersConsumer(this), Consumer(requireActivity()::simpleHandleApiError))
    }

    override fun onDestroyView() {
        // Stops a late result from reaching KycTiersConsumer after the view, and the list it looks
        // up, is gone.
        tiersDisposable?.dispose()
        tiersDisposable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.exchange_accounts_identity_authentication_title)
    }
}
