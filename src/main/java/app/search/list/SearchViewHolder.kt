/*
 * Plain row holder; binding reads its itemView fields directly.
 */
package app.search.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
