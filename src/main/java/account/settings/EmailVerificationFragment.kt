/*
 * Shows the e-mail verification screen, whose views are built by EmailVerificationUi through Anko
 * instead of an XML layout. setHasOptionsMenu(true) is required for onCreateOptionsMenu to be
 * called, and that method clears the menu it is given, so no action items are shown on this
 * screen.
 */
package account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoContext

/**
 * E-mail Verification Fragment
 *
 */
class EmailVerificationFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    /**
     * createReusable binds the views to the activity's context and makes this fragment the
     * AnkoContext owner.
     */
    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?)
            : View? = EmailVerificationUi()
            .createView(AnkoContext
                    .createReusable(requireActivity(), this))
}
