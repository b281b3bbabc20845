/*
 * Backs a list of plain strings using the platform's simple_list_item_1 row, both for the selected
 * view and for the drop-down rows. getView and getDropDownView build rows the same way: they reuse
 * or inflate a TextView, set the item's text and, when lightText is false, paint it white. getItem
 * never throws for a bad index.
 */
package app.kyc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.common.setTextColorRes

/**
 * data is the same list handed to ArrayAdapter, and getItem reads from it directly.
 */
internal class StringListAdapter(
        context: Context,
        private val data: List<String>,
        private var lightText: Boolean = true) :
        ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data) {
    fun setLightText(lightText: Boolean) {
        this.lightText = lightText
        // Rows are rebuilt, so the new colour takes effect; the items and the selection stay.
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = (convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))
            .apply {
                (this as TextView).text = getItem(position)
                // lightText false means white text; when it is true the row keeps the layout's own
                // colour.
                if (!lightText) setTextColorRes(android.R.color.white)
            }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = (convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))
            .apply {
                (this as TextView).text = getItem(position)
                if (!lightText) setTextColorRes(android.R.color.white)
            }

    override fun getItem(position: Int): String {
        // An out-of-range or negative position falls back to the last item, so position 5 of
        // ["a","b"] gives "b"; an empty list yields an empty string.
        return data.getOrNull(position) ?: data.lastOrNull() ?: ""
    }
}
