package app.main

import androidx.lifecycle.Observer
import com.beldarex.MainActivity
import funding.loan.ui.PrivaLinItem

class ListChangeObserver(private val activity: MainActivity) : Observer<List<PrivaLinItem>>
{
	override fun onChanged(t: List<PrivaLinItem>?)
	{
		// A null list is ignored, and the adapter keeps its current items.
		t?.let { this@ListChangeObserver.activity.fundingCurrenciesAdapter.updateItems(it) }
	}
}
