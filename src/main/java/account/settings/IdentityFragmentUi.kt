/*
 * Builds the identity screen layout in code: a vertical RecyclerView filling two nested vertical
 * layouts, later found by id and given its adapter.
 */
package account.settings

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout

internal class IdentityFragmentUi : AnkoComponent<IdentityFragment> {
    override fun createView(ui: AnkoContext<IdentityFragment>): LinearLayout = with(ui) {
        verticalLayout {
            verticalLayout {
                recyclerView {
                    // KycTiersConsumer looks the list up by this id, so the two must change
                    // together.
                    id = 1
                    layoutManager = LinearLayoutManager(ui.ctx, RecyclerView.VERTICAL, false)
                    setHasFixedSize(true)
                    // With clipping off, rows scroll through the 25dp top padding instead of being
                    // cut at it.
                    clipToPadding = false
                    topPadding = dip(25)
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(height = matchParent, width = matchParent)
        }
    }
}
