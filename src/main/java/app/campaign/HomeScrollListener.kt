/*
 * Fades the fragment's home mask according to how far down the list the first visible row is.
 */
package app.campaign

import kotlinx.android.synthetic.main.fragment_home.*

class HomeScrollListener(private val fragment: HomeFragment) :
    androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        dx: Int,
        dy: Int
    ) {
        val factor = recyclerView.layoutManager?.itemCount ?: 0
        val mLayoutManager =
            recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        val firstItemPosition = mLayoutManager.findFirstVisibleItemPosition()
        // With 20 items, first position 17 gives alpha 1 and 18 gives about 0.5, and smaller
        // positions give values above 1.
        val alpha = 1f - ((firstItemPosition.toFloat() / factor - 0.85f) / 0.099999964f)
        // Results out of range, including the non-finite ones from an empty list, leave the mask
        // at its last alpha.
        if (!(alpha in 0f..1f)) return
        fragment.home_mask?.alpha = alpha
    }
}
