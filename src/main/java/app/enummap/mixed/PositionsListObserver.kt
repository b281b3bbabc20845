/*
 * Pushes each new positions list into the recycler view and reports back to the view model whether
 * the list is empty.
 */
package app.enummap.mixed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.Response

class PositionsListObserver(
    val fragment: PositionsFragment
) : Observer<Any?> {

    /**
     * An empty list posts state 2, which hides the check-all button, and a non-empty list posts 0;
     * a null list is ignored.
     */
    override fun onChanged(obj: Any?) {
        (obj as List<Response.Position>?)?.let { view ->
            fragment.viewModel.loadingState.postValue(if (view.isEmpty()) 2 else 0)
            (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter)
                ?.let { (it as PositionsAdapter).apply {
                    data = view
                }.notifyDataSetChanged() }
                ?: fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
                    // An existing adapter is reused and refreshed, and one is only created the
                    // first time data arrives.
                    adapter = PositionsAdapter(view)
                }
        }
    }
}
