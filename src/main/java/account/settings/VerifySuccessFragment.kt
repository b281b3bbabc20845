/*
 * Shows the 2FA success screen, whose view TwoFactorLayout builds through an Anko context owned by
 * this fragment and tied to the host activity. requireActivity throws if the fragment is not
 * attached.
 */
package account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoContext

class VerifySuccessFragment : Fragment() {

    // ------------------------------------------------
    // block: View
    // ------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return TwoFactorLayout().createView(AnkoContext.create(requireActivity(), this))
    }
}
