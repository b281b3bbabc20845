/*
 * Long-click counterpart of ItemClickHandler. It forwards to onItemLongClick with the child's
 * adapter position.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemLongClickHandler implements View.OnLongClickListener {
    public final ItemClickSupport support;

    public ItemLongClickHandler(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public boolean onLongClick(View v) {
        if (support.itemLongClickListener != null) {
            RecyclerView.ViewHolder holder = support.recyclerView
                    .getChildViewHolder(v);
            // The listener's return value decides whether the long press counts as consumed. With
            // no listener set, returning false lets the press fall through.
            return support.itemLongClickListener.onItemLongClick(
                    support.recyclerView, holder.getAdapterPosition(), v);
        }
        return false;
    }
}
