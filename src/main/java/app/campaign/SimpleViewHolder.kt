/*
 * A RecyclerView holder that wraps a given view and adds no state.
 */
package app.campaign

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
