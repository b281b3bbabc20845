package app.main

import androidx.lifecycle.Observer
import com.beldarex.MainActivity
import com.beldarex.model.Response

class ListChangeObserver(private val activity: MainActivity) : Observer<MutableList<Response.Currency>>
{
	override fun onChanged(t: MutableList<Response.Currency>?)
	{
		// A null list is ignored, and the adapter keeps its current items.
		t?.let { this@ListChangeObserver.activity.fundingCurrenciesAdapter.updateItems(it) }
	}
}
