package app.main

import androidx.lifecycle.Observer
import com.beldarex.MainActivity
import funding.loan.ui.PrivaLinItem

class ListChangeObserver(private val activity: MainActivity) : Observer<List<PrivaLinItem>>
{
	override fun onChanged(t: List<PrivaLinItem>?)
	{
		// A null list is ignored, and the adapter keeps its current items.
		// The typed search is applied again to the new rows, as a tab change does.
		t?.let {
			this@ListChangeObserver.activity.fundingCurrenciesAdapter.updateItems(it)
			this@ListChangeObserver.activity.refreshSearch()
		}
	}
}
