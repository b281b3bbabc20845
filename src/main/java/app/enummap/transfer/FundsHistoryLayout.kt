/*
 * Builds the fragment's view with Anko: a linear layout holding one full-size vertical
 * RecyclerView whose id is the one the fragment looks up.
 */
package app.enummap.transfer

import androidx.recyclerview.widget.LinearLayoutManager
import com.beldarex.exchange.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class FundsHistoryLayout : AnkoComponent<FundsHistoryFragment2> {

    override fun createView(ui: AnkoContext<FundsHistoryFragment2>) = ui.run {
        linearLayout {
            recyclerView {
                id = R.id.recycler_view
                layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                // Lets the RecyclerView skip re-measuring itself when adapter contents change.
                setHasFixedSize(true)
                // Lets rows scroll into and draw over the list's padding.
                clipToPadding = false
            }.lparams(matchParent, matchParent)
        }
    }
}
