/*
 * Pushes each position change, including null, into the fragment's data binding.
 */
package app.enummap.error

import androidx.lifecycle.Observer
import com.beldarex.model.Response

class PositionObserver(private val viewModel: PositionsFragment)
    : Observer<Response.Position?> {
    override fun onChanged(t: Response.Position?) {
        viewModel.binding.setPosition(t)
    }
}
